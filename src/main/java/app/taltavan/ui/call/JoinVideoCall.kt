/*
 * Asks the repository to let the streamer join the video call. On success it publishes a join
 * event with the uid widened to Long; on failure it publishes a failure event.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiResult
import app.taltavan.common.utils.ApiSuccess

internal suspend fun CallViewModel.joinVideoCall(videoId: Long, uid: Int) {
        when (val result = callRepository.streamerJoinVideoCall(videoId)) {
            is ApiSuccess -> {

                _callEvent.value = StreamerJoinVideoCall(videoId,uid.toLong())
            }

            else -> {
                // A failure without a message emits no event.
                result.message?.let {
                    _callEvent.value = CallAction.CallFailureState(it)
                }
            }
        }
    }
