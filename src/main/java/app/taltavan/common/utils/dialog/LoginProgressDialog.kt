package app.taltavan.common.utils.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/** A spinner shown over the login screen while a device login is in flight. */
class LoginProgressDialog(activity: Activity) : Dialog(activity) {
    init {
        setCancelable(false)
        setContentView(ProgressBar(activity))
        if (!activity.isFinishing) show()
    }
}
