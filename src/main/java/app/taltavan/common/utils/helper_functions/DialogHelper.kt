package app.taltavan.common.utils.helper_functions

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.taltavan.R
import app.taltavan.common.utils.DialogClickListener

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
        val builder = AlertDialog.Builder(context)
            .setMessage(description)
            .setCancelable(false)
            .setPositiveButton(positiveBtnText) { dialog, which -> listener.onClick(dialog, which) }
        if (title.isNotEmpty()) builder.setTitle(title)
        if (isTwoButtonRequired && negativeBtnText.isNotEmpty()) {
            builder.setNegativeButton(negativeBtnText) { dialog, which -> listener.onClick(dialog, which) }
        }
        return builder.show()
    }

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
}
