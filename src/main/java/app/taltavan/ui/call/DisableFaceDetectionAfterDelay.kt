/*
 * Turns off LiveKit face detection on the activity's RTC manager, waits 300 ms, then updates the
 * blur view for a call that was not rejected.
 */
package app.taltavan.ui.call

import app.livekit.module.LiveKitRtcManager
import kotlinx.coroutines.delay

internal class DisableFaceDetectionAfterDelay(
    private val activity: ZegoVideoCallActivity,
) {
    suspend fun run() {
        (activity.rtcManager as LiveKitRtcManager?)?.enableFaceDetection(enable = false, renderFrameForUi = false, userVideoSwitchTime = 0L)
        delay(300)
        activity.handleBlurView(isCallRejected = false, null)
    }
}
