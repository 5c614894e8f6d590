package app.taltavan.common.utils.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

/**
 * Block that collects this flow and logs any error instead of throwing it.
 */
fun <T> Flow<T>.launchWhenStarted(): suspend CoroutineScope.() -> Unit = {
    try {
        this@launchWhenStarted.collect { }
    } catch (e: Throwable) {
        Timber.e("Error on launchWhenStarted ${e.message}")
    }
}
