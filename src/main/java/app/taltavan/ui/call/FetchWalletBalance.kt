/*
 * Posts GameWalletBalanceSuccess when the balance data is non-null; failures and null data post
 * nothing.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiSuccess

suspend fun CallViewModel.fetchWalletBalance() {
    when (val result = callRepository.getGameWalletBalance()) {
        is ApiSuccess -> result.data?.let {
            _callEvent.value = GameWalletBalanceSuccess(data = it)
        }

        else -> {

        }
    }
}
