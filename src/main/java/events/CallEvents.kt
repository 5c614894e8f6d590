package events

import app.taltavan.data.model.VideoDetailModel

/** What a call's ping tells the rest of the app over the RxBus. */
enum class CallEventType { CALL_ENDED, CALL_INFO }

data class CallEndedRxEvent(
    val type: CallEventType,
    val videoDetailModel: VideoDetailModel? = null,
    val caller: String?,
)

/** Whether this side of the call is the streamer. */
data class StreamerEvent(val isStreamer: Boolean)
