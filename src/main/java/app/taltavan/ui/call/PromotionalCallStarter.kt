/*
 * Starts a promotional video call with the opponent and an optional livestream. Success stores the
 * returned details on the view model and emits VideoDetailSuccess. A non-success result that has a
 * message emits CallErrorEvent instead.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiSuccess

class PromotionalCallStarter(
    private val viewModel: CallViewModel,
    private val opponentId: Long,
    private val livestreamId: Long?
) {
    suspend fun invoke() {
        when (val result = viewModel.callRepository.startPromotionalVideoCall(opponentId, livestreamId)) {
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
