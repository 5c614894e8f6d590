/*
 * Cancels a video call via the repository and emits CancelVideoCall on success. On failure it
 * emits a CallFailureState only when the result carries a message.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiSuccess

suspend fun cancelVideoCallRequest(
    viewModel: CallViewModel,
    videoId: Long
) {

    when (
        val result = viewModel.callRepository.cancelVideoCall(videoId)
    ) {
        is ApiSuccess -> {
            viewModel._callEvent.value = CancelVideoCall(videoId)
        }

        else -> {
            viewModel._callEvent.value =
                CallAction.CallFailureState(result.message ?: return)
        }
    }
}
