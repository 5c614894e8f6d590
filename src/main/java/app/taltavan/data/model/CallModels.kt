package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A chat message of a call (or a gift announced in it). */
data class VideoMessageModel(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("messageType") val messageType: String,
    @SerializedName("entityId") val entityId: Long?,
    @SerializedName("senderId") val senderId: Long = 0,
    @SerializedName("senderName") val senderName: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
)

/** The plain answer of an action. */
data class SuccessModel(
    @SerializedName("status") val status: Boolean,
    @SerializedName("message") val message: String? = null,
)

/** A gift of the catalogue: what it costs and how it looks. */
data class Gift(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("amount") val amount: Double,
    @SerializedName("url") val url: String?,
    @SerializedName("animationUrl") val animationUrl: String? = null,
)

/** The game wallet: what the user won in games played during calls. */
data class GameBalance(@SerializedName("netWinning") val netWinning: Double)

data class ReviewBody(
    @SerializedName("videoId") val videoId: Long,
    @SerializedName("reviewType") val reviewType: String,
    @SerializedName("rating") val rating: Int,
    @SerializedName("tags") val tags: List<Int>,
    @SerializedName("streamerId") val streamerId: Long,
)

/** A review tag: a positive one praises the streamer, the others complain. */
data class ReviewTag(
    @SerializedName("id") val id: Int,
    @SerializedName("tag") val tag: String,
    @SerializedName("positive") val positive: Boolean,
)

/** A game started inside a call: where to open it. */
data class SudGameSuccessResponseModel(
    @SerializedName("gameId") val gameId: Long?,
    @SerializedName("gameUrl") val gameUrl: String?,
    @SerializedName("status") val status: String?,
)

data class VideoCallErrorBody(
    @SerializedName("videoId") val videoId: Long,
    @SerializedName("error") val error: String,
)

/** The streamer's wish to turn an audio call into a video call, at these rates. */
data class VideoCallRequestModel(
    @SerializedName("videoId") val videoId: Long,
    @SerializedName("rate") val rate: Double?,
    @SerializedName("streamerName") val streamerName: String?,
)

data class VideoCallSwitchResponse(@SerializedName("videoId") val videoId: Long)

/** Whom a call is placed to (and from which live stream, if any). */
data class CallStartBody(
    @SerializedName("opponentId") val opponentId: Long,
    @SerializedName("livestreamId") val livestreamId: Long?,
)

data class GiftBody(
    @SerializedName("receiverId") val receiverId: Long,
    @SerializedName("giftId") val giftId: Long,
    @SerializedName("livestreamId") val livestreamId: Long?,
)
