/*
 * Collects the view model's call events while the activity is at least created, and restarts
 * collection whenever it re-enters that state.
 */
package app.taltavan.ui.call

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun ZegoVideoCallActivity.collectVideoCallEvents() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.callEvent.collect(VideoCallEventCollector(this@collectVideoCallEvents))
    }
}
