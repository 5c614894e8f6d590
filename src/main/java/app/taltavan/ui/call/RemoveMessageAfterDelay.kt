package app.taltavan.ui.call

import app.taltavan.adapters.MessageAdapter
import app.taltavan.data.model.VideoMessageModel
import kotlinx.coroutines.delay

suspend fun ZegoVideoCallActivity.removeMessageAfterDelay(
        adapter: MessageAdapter,
        videoMessage: VideoMessageModel
    ) {
        // Suspends the caller for the whole display time; delayInSeconds 3 means 3000 ms.
        adapter.addMessage(videoMessage)
        // Remove the message once the display delay has passed
        delay(delayInSeconds * 1000L)
        adapter.removeItem(videoMessage)
    }
