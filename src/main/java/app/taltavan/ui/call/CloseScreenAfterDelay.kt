/*
 * Waits one second, then closes the screen if it is the task root, otherwise finishes.
 */
package app.taltavan.ui.call

import kotlinx.coroutines.delay

private suspend fun CallActivity.closeScreenAfterDelay() {
    delay(1_000)
    if (isTaskRoot) closeScreen() else finish()
}
