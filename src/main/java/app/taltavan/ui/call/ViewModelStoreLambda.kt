/*
 * Returns the activity's view model store as a plain function result.
 */
package app.taltavan.ui.call

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal fun ComponentActivity.viewModelStoreLambda(): ViewModelStore = viewModelStore
