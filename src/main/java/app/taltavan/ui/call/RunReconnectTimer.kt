/*
 * Counts seconds in activity.reconnectingTime, cycling from 1 to 14 and back to 0 at 15, until the
 * calling coroutine is cancelled. A leftover value of 15 is reset first.
 */
package app.taltavan.ui.call

import kotlinx.coroutines.delay

import timber.log.Timber

private suspend fun runReconnectTimer(activity: ZegoVideoCallActivity) {
    if (activity.reconnectingTime == 15) {
        activity.reconnectingTime = 0
    }
    delay(1000)
    while (true) {
        activity.reconnectingTime += 1
        Timber.e("reconnectingTime ${activity.reconnectingTime}")

        if (activity.reconnectingTime == 15) {
            activity.reconnectingTime = 0
        }
        delay(1000)
    }
}
