package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** One chat of the chat lists: its two sides (a user and a streamer) and its last message. */
data class GroupListModel(
    @SerializedName("id") val id: Long,
    @SerializedName("userId") val userId: Long,
    @SerializedName("streamerId") val streamerId: Long,
    @SerializedName("userName") val userName: String,
    @SerializedName("streamerName") val streamerName: String,
    @SerializedName("userPic") val userPic: String?,
    @SerializedName("streamerPic") val streamerPic: String?,
    @SerializedName("lastMessage") val lastMessage: String?,
    @SerializedName("updatedAt") val updatedAt: String?,
    @SerializedName("important") val important: Boolean
) {
    /** The other side's picture: a streamer sees the user's, a user the streamer's. */
    fun getProfilePic(isStreamer: Boolean): String = (if (isStreamer) userPic else streamerPic).orEmpty()
}

/** A message of a chat as the chat screens pass it around (JSON lists in extras). */
data class GroupModel(
    @SerializedName("message") val message: String?,
    @SerializedName("isFromCamera") val isFromCamera: Boolean,
    @SerializedName("location") val location: String?,
    @SerializedName("messageType") val messageType: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("audioTime") val audioTime: String?,
    @SerializedName("fileName") val fileName: String?,
    @SerializedName("contactNumbers") val contactNumbers: String?,
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int
)

/** A message written on this device and not yet confirmed by the server (a forwarded copy, ...). */
data class GroupOfflineModel(
    @SerializedName("message") val message: String?,
    @SerializedName("isFromCamera") val isFromCamera: Boolean,
    @SerializedName("location") val location: String?,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("groupId") val groupId: Long,
    @SerializedName("senderId") val senderId: Long,
    @SerializedName("url") val url: String?,
    @SerializedName("localPath") val localPath: String?,
    @SerializedName("replyTo") val replyTo: String?,
    @SerializedName("senderName") val senderName: String,
    @SerializedName("seen") val seen: Boolean,
    @SerializedName("receiverName") val receiverName: String?,
    @SerializedName("userName") val userName: String,
    @SerializedName("messageType") val messageType: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("senderRole") val senderRole: String,
    @SerializedName("sent") val sent: Boolean,
    @SerializedName("forwarded") val forwarded: Boolean,
    @SerializedName("localId") val localId: String,
    @SerializedName("audioTime") val audioTime: String?
) {
    @SerializedName("fileName") var fileName: String? = null
    @SerializedName("contactNumbers") var contactNumbers: String? = null
    @SerializedName("width") var width: Int = 0
    @SerializedName("height") var height: Int = 0
}

/** What a notification asked a chat screen to open next. */
data class IntentModel(
    @SerializedName("type") val type: String?,
    @SerializedName("id") val id: Long?
)
