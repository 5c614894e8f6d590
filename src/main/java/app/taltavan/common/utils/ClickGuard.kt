package app.taltavan.common.utils

import android.os.SystemClock

/** Lets one click through per half second, so a double tap opens a screen once. */
object ClickGuard {
    private const val INTERVAL_MS = 500L
    private var lastClick = 0L

    @JvmStatic
    fun canProceed(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < INTERVAL_MS) return false
        lastClick = now
        return true
    }
}
