package app.taltavan.common.utils

import android.app.Activity
import timber.log.Timber

/** Screen-open events of the app's own tracking; no tracking service is part of this build, so they are logged. */
object ScreenEventTracker {
    @JvmStatic
    fun sendScreenOpenEvent(activity: Activity) {
        Timber.i("screen open: %s", activity.javaClass.simpleName)
    }
}
