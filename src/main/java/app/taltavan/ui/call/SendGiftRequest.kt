/*
 * Asks the server to send a gift to the current video's user, optionally within a livestream, and
 * posts a CallErrorEvent when the request fails with a message.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiSuccess
import app.taltavan.data.model.SuccessModel

internal class SendGiftRequest(
    private val viewModel: CallViewModel,
    private val giftId: Long,
    private val livestreamId: Long?,
) {
    suspend fun run() {
        val videoDetails = viewModel.videoDetails ?: return
        // Uses -1 when the video has no user details.
        val receiverId = videoDetails.userDetails?.id ?: -1L
        when (val response = viewModel.callRepository.requestGift(receiverId, giftId, livestreamId)) {
            is ApiSuccess -> {
                val data: SuccessModel? = response.data
            }
            else -> {
                response.message?.let { viewModel._callEvent.value = CallErrorEvent(it) }
            }
        }
    }
}
