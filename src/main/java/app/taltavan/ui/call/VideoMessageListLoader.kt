/*
 * Fetches the message list for a chat and emits it as ChatMessageList. A failed result that has a
 * message emits CallErrorEvent. Null data or a null message emits nothing.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiSuccess

class VideoMessageListLoader(
    private val viewModel: CallViewModel,
    private val chatId: Long
) {
    suspend fun invoke() {
        when (val result = viewModel.callRepository.getVideoUserMessageList(chatId)) {
            is ApiSuccess -> {
                result.data?.let {
                    viewModel._callEvent.value = ChatMessageList(it)
                }
            }
            else -> {
                result.message?.let { CallErrorEvent(it) }?.let { viewModel._callEvent.value = it }
            }
        }
    }
}
