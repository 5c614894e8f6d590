package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * One call as the server keeps it: who calls whom, its kind, rate and state, the RTC room, and
 * (on a ping) the caller's balance and the seconds it still pays for.
 */
data class VideoDetailModel(
    @SerializedName("id") val id: Long,
    @SerializedName("agoraChannelName") val agoraChannelName: String?,
    @SerializedName("rtcProvider") val rtcProvider: String?,
    @SerializedName("callType") val callType: String,
    @SerializedName("randomCallType") val randomCallType: String?,
    @SerializedName("cardType") val cardType: Any?,
    @SerializedName("status") val status: String,
    @SerializedName("failureReason") val failureReason: String?,
    @SerializedName("ringing") val ringing: Boolean,
    @SerializedName("rate") val rate: Double,
    @SerializedName("duration") var duration: Int,
    @SerializedName("freeCallDuration") val freeCallDuration: Int,
    @SerializedName("startTime") var startTime: String?,
    @SerializedName("timeLeft") val timeLeft: Long?,
    @SerializedName("streamerId") val streamerId: Long,
    @SerializedName("userId") val userId: Long,
    @SerializedName("userJoined") val userJoined: Boolean,
    @SerializedName("streamerJoined") val streamerJoined: Boolean,
    @SerializedName("streamerDetails") val streamerDetails: StreamerModel?,
    @SerializedName("userDetails") val userDetails: User?,
    @SerializedName("chatDetails") val chatDetails: ChatDetails?,
    @SerializedName("metadata") val metadata: MetadataCall,
    @SerializedName("moderating") val moderating: Boolean,
    @SerializedName("balanceDto") val balanceDto: Balance,
)
