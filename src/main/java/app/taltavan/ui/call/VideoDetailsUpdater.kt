/*
 * Casts the result data to VideoDetailModel. Only video screens store it on the view model, but
 * any non-null data emits VideoDetailSuccess. Other data types make the cast throw.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiResult
import app.taltavan.data.model.VideoDetailModel
import timber.log.Timber

class VideoDetailsUpdater(
    private val result: ApiResult<*>,
    private val videoScreen: Boolean,
    private val viewModel: CallViewModel
) {
    suspend fun invoke() {
        val data = result.data as VideoDetailModel?
        if (videoScreen) {
            viewModel.videoDetails = data
            Timber.i("videoDetails $data")
        }
        data?.let {
            viewModel._callEvent.value = VideoDetailSuccess(it)
        }
    }
}
