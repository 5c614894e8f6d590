/*
 * Starts a free-trial video call with an opponent, optionally for a livestream, and reports the
 * outcome as a view model event.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiSuccess

class StartFreeTrialCallBlock(
    private val model: CallViewModel,
    private val opponentId: Long,
    private val livestreamId: Long?,
) {
    suspend fun run() {
        val result = model.callRepository.startFreeTrialVideoCall(opponentId, livestreamId)
        if (result is ApiSuccess) {
            val data = result.data
            // This is stored before the null check, so a null result also overwrites any earlier
            // videoDetails.
            model.videoDetails = data
            if (data == null) return
            model._callEvent.value = VideoDetailSuccess(data)
        } else {
            val message = result.message ?: return
            model._callEvent.value = CallErrorEvent(message)
        }
    }
}
