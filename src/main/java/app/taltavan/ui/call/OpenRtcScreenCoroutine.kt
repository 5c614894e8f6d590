/*
 * Waits four seconds, then starts the RTC screen intent built for this activity's screen type.
 */
package app.taltavan.ui.call

import kotlinx.coroutines.delay

suspend fun ZegoVideoCallActivity.openRtcScreenCoroutine() {
        delay(4000)
        val intent = getRtcScreenIntent(
            applicationContext,
            getRtcScreenType()
        )
        startActivity(intent)
    }
