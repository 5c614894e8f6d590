/*
 * Starts a goddess video call and stores the returned details on the view model. It then posts
 * them, or the failure message, as a call event.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiSuccess

class StartGoddessVideoCallBlock(private val model: CallViewModel) {
    suspend fun run() {
        val result = model.callRepository.startGoddessVideoCall()
        if (result is ApiSuccess) {
            val data = result.data
            // Null data still overwrites videoDetails but posts no event.
            model.videoDetails = data
            if (data == null) return
            model._callEvent.value = VideoDetailSuccess(data)
        } else {
            val message = result.message ?: return
            model._callEvent.value = CallErrorEvent(message)
        }
    }
}
