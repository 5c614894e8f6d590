/*
 * Each call builds a new indeterminate progress dialog with fixed connecting text for the call
 * activity.
 */
package app.taltavan.ui.call

import com.techiness.progressdialoglibrary.ProgressDialog

class ConnectingDialogFactory(private val activity: CallActivity) : () -> ProgressDialog {
    override fun invoke(): ProgressDialog = ProgressDialog(activity).apply {
        setMode(ProgressDialog.MODE_INDETERMINATE)
        setTitle("Connecting...")
        setMessage("Please wait while we connect your call.")
    }
}
