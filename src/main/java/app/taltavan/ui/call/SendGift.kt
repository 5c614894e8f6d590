/*
 * Sends a gift to the current streamer and posts GiftSentSuccess or a CallErrorEvent. It does
 * nothing without video details, sends -1 when the streamer id is missing, and posts nothing when
 * a failure has no message.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiSuccess

suspend fun CallViewModel.sendGift(giftId: Long, livestreamId: Long?) {

    val videoDetails = this.videoDetails ?: return

    val result = callRepository.sendGift(
        videoDetails.streamerDetails?.id ?: -1,
        giftId,
        livestreamId
    )

    when (result) {
        is ApiSuccess -> {
            _callEvent.value = GiftSentSuccess
        }
        else -> {
            _callEvent.value = CallErrorEvent(
                error = result.message
                    ?: return
            )
        }
    }
}
