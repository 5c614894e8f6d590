package app.taltavan.ui.user

import android.app.Activity

/** Sets or clears one window flag of the activity. */
fun setWindowFlag(activity: Activity, flagIn: Int, on: Boolean) {
    val params = activity.window.attributes
    params.flags = if (on) params.flags or flagIn else params.flags and flagIn.inv()
    activity.window.attributes = params
}
