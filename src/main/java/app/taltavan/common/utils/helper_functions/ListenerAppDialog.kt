package app.taltavan.common.utils.helper_functions

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Tells the user their listener account is in the listener app; Download runs onDownload. */
fun showListenerAppDownloadDialog(context: Context, title: String, message: String, onDownload: () -> Unit) {
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton("Download") { _, _ -> onDownload() }
        .setNegativeButton("Cancel", null)
        .show()
}
