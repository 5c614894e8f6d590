/*
 * Loads the streamer message list for one chat and posts it, or the failure message, as a call
 * event.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiSuccess

class FetchStreamerMessagesBlock(private val model: CallViewModel, private val chatId: Long) {
    suspend fun run() {
        val result = model.callRepository.getVideoStreamerMessageList(chatId)
        if (result is ApiSuccess) {
            // A success with null data posts no event.
            val data = result.data ?: return
            model._callEvent.value = ChatMessageList(data)
        } else {
            val message = result.message ?: return
            model._callEvent.value = CallErrorEvent(message)
        }
    }
}
