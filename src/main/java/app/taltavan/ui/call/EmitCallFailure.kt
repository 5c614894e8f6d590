/*
 * Publishes a result's message as a call failure event, or an empty message when it is missing.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiResult

internal fun CallViewModel.emitCallFailure(result: ApiResult<*>) {
            _callEvent.value = CallAction.CallFailureState(result.message ?: "")
        }
