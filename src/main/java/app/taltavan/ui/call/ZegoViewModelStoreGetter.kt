package app.taltavan.ui.call

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ZegoViewModelStoreGetter(
    private val `$this_viewModels`: ComponentActivity
) : Function0<ViewModelStore> {
    /**
     * Reads the store on each call and returns the activity's current store.
     */
    override fun invoke(): ViewModelStore {
        return `$this_viewModels`.viewModelStore
    }

}
