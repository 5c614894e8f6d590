/*
 * Carries one livestream's details as Gson reads them from JSON, binding each property to the key
 * named in its annotation.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var and feeds the generated equals and hashCode, so changing one on an
 * instance used as a hash key breaks lookups; times and nested data such as messages stay raw
 * strings.
 */
data class LivestreamDetails(

    @SerializedName("id") var id: Long,
    @SerializedName("streamerId") var streamerId: Long,
    @SerializedName("roomId") var roomId: String,
    @SerializedName("status") var status: String,
    @SerializedName("streamerPingTime") var streamerPingTime: String,
    @SerializedName("createdAt") var createdAt: String,
    @SerializedName("zegoToken") var zegoToken: String,
    @SerializedName("wsAbsTime") var wsAbsTime: String,
    @SerializedName("wsSecret") var wsSecret: String,
    @SerializedName("pkId") var pkId: String,
    @SerializedName("messages") var messages: String,
    @SerializedName("participants") var participants: String,
    @SerializedName("streamerDetails") var streamerDetails: String,
    @SerializedName("messageBlocked") var messageBlocked: Boolean

)
