/*
 * Supplies view-model creation extras for the call screen. It uses the given producer when there
 * is one and falls back to the activity's default extras.
 */
package app.taltavan.ui.call

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CallCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer means the activity defaults are used.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
