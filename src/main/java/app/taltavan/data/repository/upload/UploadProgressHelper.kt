/*
 * Shows a non-cancellable "Uploading…" dialog on request and dismisses it when the owner's
 * lifecycle reaches onDestroy, so the dialog does not outlive its screen.
 */
package app.taltavan.data.repository.upload

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** The "uploading" dialog of an upload; it closes with its screen. */
class UploadProgressHelper(private val context: Context, owner: LifecycleOwner) {
    private var dialog: ProgressDialog? = null

    init {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dialog?.dismiss()
            }
        })
    }

    @Suppress("DEPRECATION")
    fun setProgressDialog() {
        // A finishing activity can no longer host a new window, so nothing is shown; a context
        // that is not an Activity passes this check.
        if ((context as? Activity)?.isFinishing == true) return
        dialog = ProgressDialog(context).apply {
            setMessage("Uploading…")
            setCancelable(false)
            show()
        }
    }
}
