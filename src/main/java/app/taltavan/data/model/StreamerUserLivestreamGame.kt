/*
 * Describes one livestream game record that ties a user, a streamer, an optional co-host id and a
 * game room together, with its status, duration and remarks. Gson fills it from JSON keys that
 * match the property names.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Timestamps and ping times are kept as raw strings with no parsing. The record id is a Long while
 * the other ids are Int.
 */
data class StreamerUserLivestreamGame(
    @SerializedName("id")
    val id: Long,

    @SerializedName("deleted")
    val deleted: Boolean,

    @SerializedName("createdAt")
    val createdAt: String,

    @SerializedName("creationDate")
    val creationDate: String,

    @SerializedName("updatedAt")
    val updatedAt: String,

    @SerializedName("updateDate")
    val updateDate: String,

    @SerializedName("userId")
    val userId: Int,

    @SerializedName("streamerId")
    val streamerId: Int,

    @SerializedName("gameRoomId")
    val gameRoomId: String,

    @SerializedName("entityId")
    val entityId: Int,

    @SerializedName("createdBy")
    val createdBy: Int,

    @SerializedName("duration")
    val duration: Int,

    @SerializedName("status")
    val status: String,

    @SerializedName("entityType")
    val entityType: String,

    @SerializedName("streamerPingTime")
    val streamerPingTime: String,

    @SerializedName("userPingTime")
    val userPingTime: String,

    @SerializedName("remarks")
    val remarks: String,

    @SerializedName("coHostId")
    val coHostId: Int
)
