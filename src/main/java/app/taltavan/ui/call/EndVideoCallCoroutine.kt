/*
 * Ends a video call through the repository and posts EndVideoCall with the requested id on
 * success, or CallErrorEvent on failure.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiSuccess
import app.taltavan.data.model.SuccessModel

fun CallViewModel.endVideoCallCoroutine(videoId: Long) = launchIO {
        val result = callRepository.videoCallEnd(videoId)
        when (result) {
            is ApiSuccess -> {
                val data: SuccessModel? = result.data
                _callEvent.value = EndVideoCall(videoId)
            }
            else -> {
                // A failure with no message posts nothing.
                result.message?.let {
                    _callEvent.value = CallErrorEvent(it)
                }
            }
        }
    }
