/*
 * Waits, then puts the video call screen into its reconnecting state: it shows the reconnecting
 * box, hides the remote preview and shows the video-stopped layout.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.extensions.showOrGone
import kotlinx.coroutines.delay
import timber.log.Timber

class ReconnectTimeoutBlock(private val activity: ZegoVideoCallActivity) {
    suspend fun run() {
        Timber.e("delay before")
        // Waits 10000 ms. Cancelling the coroutine during this wait skips the UI change.
        delay(10000)
        Timber.e("delay ")
        activity.reconnectingBox(true)
        activity.mRemotePreviewLayout?.showOrGone(false)
        activity._binding?.let { b ->
            b.videoStopLayout?.showOrGone(true)
        }
    }
}
