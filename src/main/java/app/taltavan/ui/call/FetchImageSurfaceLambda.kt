package app.taltavan.ui.call

import java.io.File

/** Gets the frame the preview captured and uploads it for moderation. */
class FetchImageSurfaceLambda(
    private val activity: ZegoVideoCallActivity,
    private val videoId: Long,
) : (File?) -> Unit {
    override fun invoke(file: File?) {
        file ?: return
        activity.viewModel.uploadStreamerImage(videoId, file)
    }
}
