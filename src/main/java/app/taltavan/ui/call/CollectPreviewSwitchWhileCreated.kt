/*
 * Runs collectPreviewSwitch whenever the activity is at least CREATED, and cancels it when the
 * lifecycle drops below that state.
 */
package app.taltavan.ui.call

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun ZegoVideoCallActivity.collectPreviewSwitchWhileCreated() {
	repeatOnLifecycle(Lifecycle.State.CREATED) { collectPreviewSwitch() }
}
