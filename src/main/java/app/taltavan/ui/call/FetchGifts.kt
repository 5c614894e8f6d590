/*
 * Loads the gift list into App on success; on failure it posts a CallErrorEvent, or nothing when
 * the result has no message.
 */
package app.taltavan.ui.call

import app.taltavan.App
import app.taltavan.common.utils.ApiSuccess
import app.taltavan.data.model.Gift

suspend fun CallViewModel.fetchGifts() {
    val result = callRepository.getGifts()
    when (result) {
        is ApiSuccess -> {
            App.setGifts(result.data as ArrayList<Gift>)
        }

        else -> {
            _callEvent.value = CallErrorEvent(
                error = result.message
                    ?: return
            )
        }
    }
}
