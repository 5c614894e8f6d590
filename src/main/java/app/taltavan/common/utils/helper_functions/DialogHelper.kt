/*
 * Builds the app's alert dialogs and keeps one shared refresh progress dialog. All the
 * showReasonDialog overloads end in the listener form, which hands every button tap to one
 * DialogClickListener that tells the buttons apart by which. The other forms map that code to a
 * callback or a lambda. refreshWithData and dismissRefreshDialog must pair up, and a new refresh
 * closes the old one first.
 */
package app.taltavan.common.utils.helper_functions

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.taltavan.R
import app.taltavan.common.utils.DialogClickListener

/**
 * Holds the OK/cancel callback that the DialogCallback overloads take.
 */
object DialogInterfaces {
    interface DialogCallback {
        fun onOkButtonClick()
        fun onCancelButtonClick()
    }
}

/** The app's plain message dialogs: a title, a text and one or two buttons. */
object DialogHelper {
    /** Asks for a confirmation: OK (positive) and, when two buttons are required, cancel. */
    @JvmStatic
    fun showReasonDialog(
        context: Context,
        title: String,
        description: String,
        isTwoButtonRequired: Boolean,
        positiveBtnText: String = context.getString(R.string.yes),
        negativeBtnText: String = context.getString(R.string.no),
        listener: DialogClickListener
    ): AlertDialog {
        // Not cancelable: back and outside taps do nothing, so the user leaves through a button.
        val builder = AlertDialog.Builder(context)
            .setMessage(description)
            .setCancelable(false)
            .setPositiveButton(positiveBtnText) { dialog, which -> listener.onClick(dialog, which) }
        if (title.isNotEmpty()) builder.setTitle(title)
        // An empty negative text drops the button even when two buttons are asked for.
        if (isTwoButtonRequired && negativeBtnText.isNotEmpty()) {
            builder.setNegativeButton(negativeBtnText) { dialog, which -> listener.onClick(dialog, which) }
        }
        return builder.show()
    }

    /**
     * Any tap other than positive counts as cancel, which in practice is BUTTON_NEGATIVE.
     */
    @JvmStatic
    fun showReasonDialog(
        context: Context,
        title: String,
        description: String,
        isTwoButtonRequired: Boolean,
        positiveBtnText: String = context.getString(R.string.yes),
        negativeBtnText: String = context.getString(R.string.no),
        orderCallback: DialogInterfaces.DialogCallback
    ): AlertDialog = showReasonDialog(context, title, description, isTwoButtonRequired, positiveBtnText, negativeBtnText) { _, which ->
        if (which == DialogInterface.BUTTON_POSITIVE) orderCallback.onOkButtonClick() else orderCallback.onCancelButtonClick()
    }

    /** Runs onOk when the positive button is tapped. */
    @JvmStatic
    fun showReasonDialog(context: Context, title: String, description: String, isTwoButtonRequired: Boolean, onOk: () -> Unit): AlertDialog =
        showReasonDialog(context, title, description, isTwoButtonRequired, listener = { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) onOk()
        })

    /** The confirmation with the callback as fifth argument (OK -> onOkButtonClick). */
    @JvmStatic
    fun showReasonDialog(context: Context, title: String, description: String, isTwoButtonRequired: Boolean, callback: DialogInterfaces.DialogCallback): AlertDialog =
        showReasonDialog(context, title, description, isTwoButtonRequired, orderCallback = callback)

    /** A message with one OK button: onResult(true) when OK is tapped, (false) when dismissed otherwise. */
    @JvmStatic
    fun showInfoDialog(context: Context, title: String, message: String?, isCancelable: Boolean, onResult: (Boolean) -> Unit): AlertDialog {
        // Set by the OK tap, which runs before the dialog dismisses, so the dismiss listener
        // reports true; back or outside taps leave it false.
        var clicked = false
        val builder = AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(isCancelable)
            .setPositiveButton(android.R.string.ok) { _, _ -> clicked = true }
            .setOnDismissListener { onResult(clicked) }
        if (title.isNotEmpty()) builder.setTitle(title)
        return builder.show()
    }

    /**
     * Shared across screens; null when no refresh dialog is open.
     */
    private var refreshDialog: AlertDialog? = null

    /** A progress dialog while a screen reloads its data; dismissRefreshDialog ends it. */
    @JvmStatic
    fun refreshWithData(activity: android.app.Activity) {
        // Closes any earlier one first, so it isn't left on screen with no reference.
        dismissRefreshDialog()
        refreshDialog = AlertDialog.Builder(activity)
            .setView(android.widget.ProgressBar(activity))
            .setCancelable(false)
            .show()
    }

    @JvmStatic
    fun dismissRefreshDialog() {
        // Only a showing dialog is dismissed, but the reference is cleared either way, so a second
        // call does nothing.
        refreshDialog?.takeIf { it.isShowing }?.dismiss()
        refreshDialog = null
    }

    /** Explains a refused permission; Settings opens the app's settings page for the result requestCode. */
    @JvmStatic
    fun showPermissionDialog(context: android.app.Activity, activity: android.app.Activity, title: String, message: String, requestCode: Int): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val settings = android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    android.net.Uri.fromParts("package", activity.packageName, null))
                // The result reaches this activity's onActivityResult under requestCode once the
                // user returns from settings.
                activity.startActivityForResult(settings, requestCode)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
}
