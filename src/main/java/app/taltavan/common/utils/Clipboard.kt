/*
 * Copies text to the system clipboard as plain text labelled with the app name, then confirms with
 * a short toast.
 */
package app.taltavan.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import app.taltavan.R

/** Puts the text on the clipboard and says so. */
fun copyToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Replaces whatever clip was there before.
    clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), text))
    Toast.makeText(context, R.string.text_copy, Toast.LENGTH_SHORT).show()
}
