package app.taltavan.ui.call

import app.taltavan.common.utils.ApiSuccess

internal class RejectVideoCallSwitchCoroutine(
    private val viewModel: CallViewModel,
    private val videoId: Long,
) {
    suspend fun run() {
        when (val response = viewModel.callRepository.rejectVideoCallSwitch(videoId)) {
            is ApiSuccess -> {
                // If a success response has null data, it is reported as a failure (emitCallFailure).
                response.data?.let { data ->
                    viewModel._callEvent.value = RejectVideoCallSwitch(data.videoId)
                } ?: viewModel.emitCallFailure(response)
            }
            else -> response.message?.let { viewModel._callEvent.value = CallErrorEvent(it) }
        }
    }
}
