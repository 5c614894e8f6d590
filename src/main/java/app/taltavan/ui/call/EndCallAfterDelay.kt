/*
 * Ends a video call after a wait: a streamer closes the activity, anyone else reports the end
 * through the view model, and both then clear the call-screen flag and broadcast CALL_ENDED.
 */
package app.taltavan.ui.call

import app.taltavan.App
import events.CallEndedRxEvent
import events.CallEventType
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

internal class EndCallAfterDelay(
    private val randomCallDuration: Int,
    private val activity: ZegoVideoCallActivity,
) {
    suspend fun run() {
        // The duration is in seconds, so 20 waits 20000 ms.
        delay(randomCallDuration * 1000L)
        if (activity.isStreamer) {
            activity.scope.cancel()
            activity.finish()
        } else {
            activity.viewModel.videoCallEnd(activity.videoId)
            activity.viewModel.egressActive = false
        }
        App.setVideoCallScreen(false)
        activity.viewModel.rxBus.send(CallEndedRxEvent(type = CallEventType.CALL_ENDED, caller = activity.caller))
    }
}
