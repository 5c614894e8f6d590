package app.taltavan.ui.call

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ZegoDefaultFactoryProvider(private val `$this_viewModels`: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    /**
     * Supplies the activity's default factory, read on each invocation.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return `$this_viewModels`.defaultViewModelProviderFactory
    }

}
