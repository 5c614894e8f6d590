/*
 * Waits 300 milliseconds before requesting video details with retry.
 */
package app.taltavan.ui.call

import kotlinx.coroutines.delay

suspend fun CallActivity.retryVideoDetailsCoroutine()  {
    delay(300)
    viewModel.getVideoDetailsWithRetry(videoId)
}
