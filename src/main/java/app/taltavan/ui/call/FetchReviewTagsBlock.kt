/*
 * Loads the user's review tags and posts them, or the failure message, as a call event on the view
 * model.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiSuccess
import app.taltavan.data.model.ReviewTag

class FetchReviewTagsBlock(private val model: CallViewModel) {
    suspend fun run() {
        val result = model.callRepository.getUserReviewTagList()
        if (result is ApiSuccess) {
            model._callEvent.value = ReviewTagSuccess(result.data as ArrayList<ReviewTag>)
        } else {
            // A failure without a message posts no event.
            val message = result.message ?: return
            model._callEvent.value = CallErrorEvent(message)
        }
    }
}
