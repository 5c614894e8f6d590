/*
 * Collects call events for a CallActivity while its lifecycle is at least CREATED, restarting
 * collection each time it returns there.
 */
package app.taltavan.ui.call

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class CallActivityLifecycleCollector(
    private val activity: CallActivity,
) {
    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            collectCallEvents(activity)
        }
    }
}
