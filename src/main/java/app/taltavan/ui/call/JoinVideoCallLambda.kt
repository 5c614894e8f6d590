package app.taltavan.ui.call

import app.taltavan.common.utils.ApiResult

internal suspend fun CallViewModel.joinVideoCall(videoId: Long, uid: Int) {
        when (val result = callRepository.streamerJoinVideoCall(videoId)) {
            is ApiResult.ApiSuccess -> {

                _callEvent.value = StreamerJoinVideoCall(videoId,uid.toLong())
            }

            else -> {
                // A failure with no message emits no event, so the screen sees nothing.
                result.message?.let {
                    _callEvent.value = CallAction.CallFailureState(it)
                }
            }
        }
    }
