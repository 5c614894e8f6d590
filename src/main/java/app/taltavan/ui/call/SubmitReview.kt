/*
 * Builds a video review from the rating, the tags and the current video details, submits it
 * through the repository, and publishes a success or failure event.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiResult
import app.taltavan.common.utils.ApiSuccess
import app.taltavan.data.model.ReviewBody
import app.taltavan.data.model.SuccessModel
import timber.log.Timber

internal suspend fun CallViewModel.submitReview(rating: Int, tags: List<Int>) {
        // When video details are missing, -1 is sent as both the video id and the streamer id
        // instead of stopping the submit.
        val reviewBody = ReviewBody(
            videoId = videoDetails?.id ?: -1,
            reviewType = "VIDEO",
            rating = rating,
            tags = tags,
            streamerId = videoDetails?.streamerId ?: -1
        )
        Timber.e("review body $reviewBody")
        when (val result = callRepository.submitReview(reviewBody)) {
            is ApiSuccess -> {
                // A success with null data returns without publishing any event.
                val successModel = result.data ?: return
                _callEvent.value = ReviewSuccess(successModel)
            }

            else -> {
                result.message?.let {
                    _callEvent.value = CallAction.CallFailureState(it)
                }
            }
        }
    }
