package app.taltavan.common.utils.helper_functions

import timber.log.Timber

/** Logs call failures under one tag, so they can be found in the device log. */
object CallErrorLogger {
    @JvmStatic
    fun logError(message: String) {
        Timber.tag("CallError").e(message)
    }
}
