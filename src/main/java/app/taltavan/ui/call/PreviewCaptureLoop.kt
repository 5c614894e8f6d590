/*
 * Repeatedly asks the local preview layout for an image surface, with a callback bound to the
 * video id, until the scope is cancelled or the moderation check fails.
 */
package app.taltavan.ui.call

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import timber.log.Timber

internal suspend fun ZegoVideoCallActivity.previewCaptureLoop(
        scope: CoroutineScope,
        source: String,
        egressFrequency: Long,
        videoId: Long
    ) {
        while (scope.isActive) {
            // This is checked before each capture, so clearing moderating or using a source other
            // than "APP" stops the uploads and ends the loop on the next pass.
            if (!moderating || source != "APP") {
                Timber.d("Stopped: moderating is false or source mismatch")
                stopImageUploadLoop()
                break
            }
            mLocalPreviewLayout?.fetchImageSurface(
                this@previewCaptureLoop,
                FetchImageSurfaceLambda(this@previewCaptureLoop, videoId)
            )
            // egressFrequency is in seconds, so 5 waits 5000 ms. A null preview layout skips the
            // capture but still waits.
            delay(egressFrequency * 1000)
        }
    }
