/*
 * Returns creation extras from the given producer, or the activity's default creation extras when
 * no producer is passed.
 */
package app.taltavan.ui.call

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal fun ComponentActivity.viewModelCreationExtrasLambda(
    extrasProducer: (() -> CreationExtras)?
): CreationExtras {
    return extrasProducer?.invoke() ?: defaultViewModelCreationExtras
}
