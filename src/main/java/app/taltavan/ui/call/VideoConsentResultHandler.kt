/*
 * Applies the video consent dialog's answer. It switches to video only if accepted, then always
 * resumes pings and drops the dialog reference.
 */
package app.taltavan.ui.call

class VideoConsentResultHandler(private val activity: ZegoVideoCallActivity) : (Boolean, Long) -> Unit {
    override fun invoke(accepted: Boolean, callId: Long) {
        if (accepted) {
            activity.switchToVideoCall(callId)
        }
        activity.pausePingApi = false
        activity.videoConsentDialog = null
    }
}
