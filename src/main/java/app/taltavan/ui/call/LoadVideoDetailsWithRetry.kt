/*
 * Streams retried video-detail results into a collector bound to this view model.
 */
package app.taltavan.ui.call

suspend fun CallViewModel.loadVideoDetailsWithRetry(videoId: Long) {
    callRepository.getVideoDetailsWithRetry(videoId)
        .collect(VideoDetailsCollector(this))
}
