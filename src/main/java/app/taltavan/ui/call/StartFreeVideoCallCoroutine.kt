/*
 * Asks the repository to start a free video call for a card and stores the result on the view
 * model. A success emits VideoDetailSuccess only when data is non-null, and a failure emits
 * CallErrorEvent only when a message is present.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiSuccess

suspend fun CallViewModel.startFreeVideoCall(card: Long) {
    when (val response = callRepository.startFreeVideoCall(card)) {
        is ApiSuccess -> {
            val data = response.data
            setVideoDetails(data)
            data?.let {
                _callEvent.value = VideoDetailSuccess(data = it)
            }
        }
        else -> {
            response.message?.let {
                _callEvent.value = CallErrorEvent(error = it)
            }
        }
    }
}
