/*
 * Holds a livestream's id and its primary streamer's id, as Gson maps them from JSON.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class Livestream(
    @SerializedName("id")
    val id: Long,
    @SerializedName("primaryStreamerId")
    val primaryStreamerId: Long
)
