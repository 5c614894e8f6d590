/*
 * Stores a retried video-detail result on the view model and, when it is non-null, emits a
 * retry-success call event.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiResult
import app.taltavan.data.model.VideoDetailModel
import timber.log.Timber

internal fun onVideoDetailsRetried(
    result: ApiResult<*>,
    viewModel: CallViewModel
) {
    (result.data as VideoDetailModel?).let {
        viewModel.videoDetails = it
        Timber.i("videoDetails $it")
        // A null result is still stored, but return skips emitting any event.
        viewModel._callEvent.value = if (it != null) VideoDetailRetrySuccess(it) else return
    }
}
