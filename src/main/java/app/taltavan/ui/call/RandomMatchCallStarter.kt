/*
 * Requests a random-match video call. Success stores the details even when null, and emits
 * VideoDetailSuccess only for non-null data. A failure that has a message emits CallErrorEvent.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiSuccess

class RandomMatchCallStarter(private val viewModel: CallViewModel) {
    suspend fun invoke() {
        when (val result = viewModel.callRepository.startRandomMatchVideoCall()) {
            is ApiSuccess -> {
                viewModel.videoDetails = result.data
                result.data?.let {
                    viewModel._callEvent.value = VideoDetailSuccess(it)
                }
            }
            else -> {
                result.message?.let { CallErrorEvent(it) }?.let { viewModel._callEvent.value = it }
            }
        }
    }
}
