/*
 * Fetches the video details again after a growing wait. A success goes to onVideoDetailsRetried on
 * the main dispatcher; a failure with a message publishes an exiting failure event.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiResult
import app.taltavan.common.utils.ApiSuccess
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun CallViewModel.retryVideoDetails(retryCount: Int, videoId: Long) {
        // Wait 3 seconds for every earlier attempt before asking again
        if (retryCount > 0)
            // For example, retryCount 2 waits 6000 ms, while retryCount 0 fetches at once.
            delay(retryCount * 3000L)

        when (val data = callRepository.getVideoDetails(videoId)) {
            is ApiSuccess -> {
                withContext(dispatchers.main) {
                    onVideoDetailsRetried(data, this@retryVideoDetails)
                }
            }

            else -> {
                data.message?.let {
                    _callEvent.value = CallAction.CallFailureState(it, isExit = true)
                }
            }
        }
    }
