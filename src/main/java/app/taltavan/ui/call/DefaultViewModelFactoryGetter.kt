/*
 * Returns the activity's default ViewModel factory each time it is invoked, so it can be used
 * wherever a lambda that produces a factory is expected.
 */
package app.taltavan.ui.call

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(
	private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
	override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
