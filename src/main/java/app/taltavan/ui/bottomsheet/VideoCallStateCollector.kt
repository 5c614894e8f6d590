/*
 * Turns call events into outcomes for the video call sheet. An accepted switch reports true with
 * the event's video id. A rejected switch or a rejected call reports false with 0L. Each of these
 * three closes the sheet. A call error hides the loader, then submits and logs a "Calling failed"
 * message.
 */
package app.taltavan.ui.bottomsheet

import android.util.Log
import android.view.View
import app.taltavan.common.utils.helper_functions.CallErrorLogger
import app.taltavan.ui.call.AcceptVideoCallSwitch
import app.taltavan.ui.call.CallErrorEvent
import app.taltavan.ui.call.CallEvent
import app.taltavan.ui.call.CallRejectedEvent
import app.taltavan.ui.call.RejectVideoCallSwitch
import kotlinx.coroutines.flow.FlowCollector

class VideoCallStateCollector(
    private val owner: VideoCallBottomSheet,
) : FlowCollector<CallEvent> {
    override suspend fun emit(value: CallEvent) {
        if (value is AcceptVideoCallSwitch) {
            Log.e("DEBUG1", "Video call accept " + value.videoId)
            owner.videoClick(true, value.videoId)
            owner.dismiss()
        } else if (value is RejectVideoCallSwitch) {
            owner.videoClick(false, 0L)
            owner.dismiss()
        } else if (value is CallRejectedEvent) {
            owner.videoClick(false, 0L)
            owner.dismiss()
        } else if (value is CallErrorEvent) {
            val error = value.error
            owner.binding.loader.visibility = View.GONE
            owner.viewModel.submitVideoCallError("Calling failed " + error)
            CallErrorLogger.logError("Calling failed " + error)
            // After an error the sheet closes only if isAutoCanceling is set and it is visible;
            // otherwise it stays open with its loader hidden.
            if (owner.isAutoCanceling && owner.isVisible) {
                owner.dismiss()
            }
        }
    }
}
