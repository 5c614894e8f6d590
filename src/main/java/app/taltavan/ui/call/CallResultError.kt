/*
 * Posts a CallFailureState with the result's message, or an empty string, when invoked.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiResult

private class CallResultError(
    val viewModel: CallViewModel,
    val result: ApiResult<*>
) : () -> Unit {
    override fun invoke() {
        viewModel._callEvent.value = CallAction.CallFailureState(result.message ?: "")
    }

}
