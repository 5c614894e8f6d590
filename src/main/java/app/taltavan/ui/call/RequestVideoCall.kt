/*
 * Asks the repository to start a video call and turns the result into a call event for the UI.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiSuccess

suspend fun CallViewModel.requestVideoCall(
    opponentId: Long,
    livestreamId: Long?,
) {
    when (val result = callRepository.startVideoCall(opponentId, livestreamId)) {
        is ApiSuccess -> result.data.let {
            // The details are stored before the event, and a null payload emits nothing.
            videoDetails = it
            _callEvent.value =
                if (it != null) VideoDetailSuccess(it) else return
        }

        else -> (result.message).let {
            // Any non-success result emits an error event with its message, or nothing when the
            // message is null.
            _callEvent.value =
                if (it != null) CallErrorEvent(it) else return
        }
    }
}
