/*
 * Asks the repository to accept a video-call switch inside launchIO and reports the outcome
 * through _callEvent as either an accept event or an error event.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiSuccess
import app.taltavan.data.model.VideoCallSwitchResponse

fun CallViewModel.acceptVideoCallSwitchCoroutine(videoId: Long) = launchIO {
        val result = callRepository.acceptVideoCallSwitch(videoId)
        when (result) {
            is ApiSuccess -> {
                val videoCallSwitchResponse: VideoCallSwitchResponse? = result.data
                // A success without a response body still becomes an error event, using the
                // result's message.
                if (videoCallSwitchResponse != null) {
                    _callEvent.value = AcceptVideoCallSwitch(videoCallSwitchResponse.videoId)
                } else {
                    _callEvent.value = CallErrorEvent(result.message.orEmpty())
                }
            }
            else -> {
                // Failures whose message is null emit no event.
                result.message?.let {
                    _callEvent.value = CallErrorEvent(it)
                }
            }
        }
    }
