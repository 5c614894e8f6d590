package app.taltavan.common.utils

import android.content.Context
import timber.log.Timber

/** Marketing events; the attribution SDK is not part of this build, so they are logged. */
object EventUtils {
    @JvmStatic
    fun sendEvent(context: Context, event: String) {
        Timber.i("event: %s", event)
    }
}
