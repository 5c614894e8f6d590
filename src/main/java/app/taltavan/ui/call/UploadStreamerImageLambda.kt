/*
 * Uploads an image file for a video and posts the outcome to the view model's call event state.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiSuccess
import java.io.File

class UploadStreamerImageLambda(
    private val viewModel: CallViewModel,
    private val videoId: Long,
    private val file: File,
) {
    suspend operator fun invoke() {
        // On success with data, posts a CallErrorLogEvent. Any other response posts a
        // CallErrorEvent with its message. Null data or a null message posts nothing.
        when (val response = viewModel.callRepository.uploadStreamerImageToServer(videoId, file)) {
            is ApiSuccess -> {
                response.data?.let {
                    viewModel._callEvent.value = CallErrorLogEvent(it)
                }
            }
            else -> response.message?.let { msg ->
                viewModel._callEvent.value = CallErrorEvent(msg)
            }
        }
    }
}
