/*
 * Turns each ThemeState emitted by a flow into changes on the listing activity, reaching into its
 * public adapter and binding. Loaded themes refresh the list and switch between the list and the
 * empty view, errors are only logged, and every other state leaves the screen as it is.
 */
package app.taltavan.ui.other

import android.view.View
import app.taltavan.ui.themes.Error
import app.taltavan.ui.themes.ThemeState
import app.taltavan.ui.themes.ThemesLoaded
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ThemeStateCollector(private val activity: OtherThemeListingActivity) : FlowCollector<ThemeState> {
    override suspend fun emit(value: ThemeState) {
        when (value) {
            is ThemesLoaded -> {
                // The list is copied first so the adapter gets a List, and the same copy drives
                // both visibility checks.
                val streamers = value.streamers.toList()
                activity.adapter.submitList(streamers)
                // The empty view and the list are always set to opposite visibilities.
                activity.binding.noDataFound.visibility = if (streamers.isEmpty()) View.VISIBLE else View.GONE
                activity.binding.recyclerView.visibility = if (streamers.isEmpty()) View.GONE else View.VISIBLE
            }

            is Error -> {
                Timber.e("Error: ${value.message}")
            }

            else -> Unit
        }
    }
}
