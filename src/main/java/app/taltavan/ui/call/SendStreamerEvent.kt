/*
 * Broadcasts on the view model's RX bus whether the current user is the streamer.
 */
package app.taltavan.ui.call

import events.StreamerEvent

internal class SendStreamerEvent(
    private val viewModel: CallViewModel,
    private val isStreamer: Boolean,
) {
    suspend fun run() {
        viewModel.rxBus.send(StreamerEvent(isStreamer))
    }
}
