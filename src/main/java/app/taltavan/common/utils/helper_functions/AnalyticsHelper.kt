/*
 * Logs analytics events through Timber; every overload ends in the three-argument sendEvent, which
 * only writes the event name and its once flag.
 */
package app.taltavan.common.utils.helper_functions

import android.content.Context
import timber.log.Timber

/** Analytics events; no analytics service is part of this build, so they are logged. */
object AnalyticsHelper {
    @JvmStatic
    fun sendEvent(event: String, context: Context, once: Boolean) {
        Timber.i("analytics: %s once=%s", event, once)
    }

    @JvmStatic
    fun sendEvent(event: String, context: Context) = sendEvent(event, context, false)

    /**
     * The event name is a prefix plus the activity's simple class name, for example
     * screen_open_MainActivity.
     */
    @JvmStatic
    fun sendScreenOpenEvent(activity: android.app.Activity) = sendEvent("screen_open_" + activity.javaClass.simpleName, activity, false)

    @JvmStatic
    fun sendScreenOpenEventGoogle(activity: android.app.Activity) = sendEvent("screen_open_google_" + activity.javaClass.simpleName, activity, false)
}
