/*
 * Rebinds the streamer's remote preview on a timer until the coroutine is cancelled. The loop
 * waits 3 s first and 1 s after that. It then refreshes on the UI thread, passing the streamer id,
 * SDK and the inverted switch-camera state to the preview layout.
 */
@file:JvmName("RetryAudioVideoSwitch")

package app.taltavan.ui.call

import android.util.Log
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

fun refreshRemoteView(activity: ZegoVideoCallActivity) {
    // Refresh the remote preview view
    activity.mRemotePreviewLayout?.setUserID(
        activity.viewModel.videoDetails?.streamerId.toString(),
        false,
        activity.currentSDK,
        !activity.binding.btnSwitchCamera.isActivated
    )
}


suspend fun retryAudioVideoSwitch(activity: ZegoVideoCallActivity) {
    // The first attempt waits 3 seconds, later ones 1 second
    var retried = false
    // Nothing inside ends the loop; only cancellation stops it, at the delay or at this check.
    while (coroutineContext.isActive) {
        Log.e(
            "AudioVideoSwitch",
            "Trying..."
        )
        delay(if (retried) 1000 else 3000)
        activity.runOnUiThread {
            refreshRemoteView(activity)
        }
        retried = true
    }
}
