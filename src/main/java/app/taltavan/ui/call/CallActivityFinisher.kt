/*
 * Waits one second, then finishes the call activity.
 */
package app.taltavan.ui.call

import kotlinx.coroutines.delay

private suspend fun CallActivity.finishActivity() {
    delay(1_000)
    finish()
}
