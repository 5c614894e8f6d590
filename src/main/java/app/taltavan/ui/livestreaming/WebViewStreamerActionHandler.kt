package app.taltavan.ui.livestreaming

import app.taltavan.StringRes
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.StreamerModel
import app.taltavan.ui.call.CallActivity

/**
 * The web live stream's call to its streamer, after the permissions: a video call (primary,
 * camera and microphone) or an audio call (secondary, microphone); refused, nothing is placed.
 */
object WebViewStreamerActionHandler {
    @JvmStatic
    fun onPrimaryPermissionResult(activity: WebViewLiveStreamActivity, streamer: StreamerModel, allGranted: Boolean, granted: List<String>, denied: List<String>) =
        call(activity, streamer, allGranted, "VIDEO")

    @JvmStatic
    fun onSecondaryPermissionResult(activity: WebViewLiveStreamActivity, streamer: StreamerModel, allGranted: Boolean, granted: List<String>, denied: List<String>) =
        call(activity, streamer, allGranted, "AUDIO")

    @JvmStatic
    fun onFallbackPermissionResult(activity: WebViewLiveStreamActivity, streamer: StreamerModel, allGranted: Boolean, granted: List<String>, denied: List<String>) =
        call(activity, streamer, false, "")

    private fun call(activity: WebViewLiveStreamActivity, streamer: StreamerModel, allGranted: Boolean, callType: String) {
        if (allGranted) CallActivity.userCall(activity, streamer, callType = callType)
        else activity.toast(activity.getString(StringRes.live_permission_denied))
    }
}
