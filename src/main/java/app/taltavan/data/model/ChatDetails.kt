/*
 * Holds one chat record that Gson parses from JSON, pairing a user with a streamer and giving each
 * side's name, read marker and unread count.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only id and lastMessage may be null, and lastMessage is typed Any?, so Gson yields whatever the
 * JSON holds, such as a map, string or number.
 */
data class ChatDetails(
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("creationDate")
    val creationDate: String,
    @SerializedName("deleted")
    val deleted: Boolean,
    @SerializedName("streamerId")
    val streamerId: Int,
    @SerializedName("streamerName")
    val streamerName: String,
    @SerializedName("streamerReadId")
    val streamerReadId: Int,
    @SerializedName("streamerUnreadCount")
    val streamerUnreadCount: Int,
    @SerializedName("id")
    val id: Long?,
    @SerializedName("lastMessage")
    val lastMessage: Any?,
    @SerializedName("lastMessageId")
    val lastMessageId: Int,
    @SerializedName("updateDate")
    val updateDate: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("userReadId")
    val userReadId: Int,
    @SerializedName("userUnreadCount")
    val userUnreadCount: Int
)
