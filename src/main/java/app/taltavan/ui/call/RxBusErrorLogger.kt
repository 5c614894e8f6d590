/*
 * Error callback for RxBus subscriptions that logs the throwable with Timber.
 */
package app.taltavan.ui.call

import timber.log.Timber

object RxBusErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error, "Error in RxBus subscription")
    }
}
