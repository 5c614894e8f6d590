/*
 * Gson fills a streamer's counts from JSON; today is an Int, week a Long.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class StreamerStats(
    @SerializedName("streamerId")
    val streamerId: Int,

    @SerializedName("today")
    val today: Int,

    @SerializedName("week")
    val week: Long
)
