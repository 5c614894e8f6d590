/*
 * Rejects a video call through the repository and posts CallHungUpEvent with the requested id on
 * success, otherwise CallErrorEvent.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiSuccess
import app.taltavan.data.model.SuccessModel

fun CallViewModel.rejectVideoCallCoroutine(videoId: Long) = launchIO {
        val result = callRepository.rejectVideoCall(videoId)
        when (result) {
            is ApiSuccess -> {
                val data: SuccessModel? = result.data
                _callEvent.value = CallHungUpEvent(videoId)
            }
            else -> {
                // Failures lacking a message post no event.
                result.message?.let {
                    _callEvent.value = CallErrorEvent(it)
                }
            }
        }
    }
