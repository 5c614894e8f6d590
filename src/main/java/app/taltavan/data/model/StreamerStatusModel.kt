package app.taltavan.data.model

import app.taltavan.ui.home.HomeConstants

data class StreamerStatusModel(
    val streamerId: Long,
    val busy: Boolean,
    val live: Boolean,
    val livestreamId: Long?,
    val online: Boolean = false
) {
    // Combine the live property with the global isLiveStreaming in HomeConstants
    fun isLive(): Boolean {
        // Returns false while the global flag is off, whatever the server reports.
        return HomeConstants.isLiveStreaming && live
    }
}
