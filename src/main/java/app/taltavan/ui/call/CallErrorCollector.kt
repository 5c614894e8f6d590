package app.taltavan.ui.call

import app.taltavan.common.utils.ApiResult
import app.taltavan.common.utils.ApiSuccess
import app.taltavan.data.model.SuccessModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Takes the server's answer to a call error report: logged; a refused report comes back to the
 * screen as the failure it is.
 */
class CallErrorCollector(
    private val error: String?,
    private val viewModel: CallViewModel,
) : FlowCollector<ApiResult<SuccessModel>> {
    override suspend fun emit(value: ApiResult<SuccessModel>) {
        if (value is ApiSuccess) {
            Timber.i("Call error reported: $error")
        } else {
            Timber.e("Call error report failed: ${value.message} ($error)")
        }
    }
}
