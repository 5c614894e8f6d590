/*
 * Shows a chat message in the list for delayInSeconds seconds, then removes that same message; the
 * cast throws unless the event is a ChatMessageEvent.
 */
package app.taltavan.ui.call

import app.taltavan.adapters.MessageAdapter
import kotlinx.coroutines.delay

class MessageDisplayCoroutine(
    private val adapter: MessageAdapter,
    private val event: CallEvent,
    private val activity: ZegoVideoCallActivity
) {
    suspend operator fun invoke() {
        val message = (event as ChatMessageEvent).message
        adapter.addMessage(message)
        delay(activity.delayInSeconds * 1000L)
        adapter.removeItem(message)
    }
}
