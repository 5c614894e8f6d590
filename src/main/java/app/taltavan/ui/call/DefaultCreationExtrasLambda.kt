/*
 * Supplies ViewModel creation extras from an optional producer, or else the activity's own
 * defaults.
 */
package app.taltavan.ui.call

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras =
            extrasProducer?.invoke()
        // Falls back to the defaults when the producer is missing or returns null.
        return extras ?: activity.defaultViewModelCreationExtras
    }
}
