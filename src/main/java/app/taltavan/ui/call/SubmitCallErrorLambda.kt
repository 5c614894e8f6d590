/*
 * Reports a call error for a video through the repository and collects the response with
 * CallErrorCollector.
 */
package app.taltavan.ui.call

import app.taltavan.data.model.VideoCallErrorBody

class SubmitCallErrorLambda(
    private val videoId: Long,
    private val viewModel: CallViewModel,
    private val error: String?,
) {
    suspend operator fun invoke() {
        // A videoId of -1 sends nothing, and a null error is sent as "Unknown".
        if (videoId == -1L) return
        viewModel.callRepository
            .submitVideoCallError(VideoCallErrorBody(videoId, error ?: "Unknown"))
            .collect(CallErrorCollector(error, viewModel))
    }
}
