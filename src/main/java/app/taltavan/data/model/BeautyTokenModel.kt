/*
 * Holds a token, a room id and an optional video call provider that Gson reads from JSON.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class BeautyTokenModel(
    @SerializedName("token") val token: String,
    @SerializedName("roomId") val roomId: String,
    @SerializedName("videoCallProvider") val videoCallProvider: String?
)
