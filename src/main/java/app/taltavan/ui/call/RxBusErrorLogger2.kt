/*
 * Logs any error from an RxBus subscription through Timber at error level.
 */
package app.taltavan.ui.call

import timber.log.Timber

object RxBusErrorLogger2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "Error in RxBus subscription")
    }
}
