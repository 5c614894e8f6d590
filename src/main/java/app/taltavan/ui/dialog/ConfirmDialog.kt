/*
 * Builds a yes/no AlertDialog from strings kept in the fragment's arguments bundle and sends the
 * two button taps to a callback set by newInstance. newInstance fills the bundle under the KEY_
 * constants, and onCreateDialog reads it back.
 */
package app.taltavan.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.taltavan.common.utils.helper_functions.DialogInterfaces

/** A yes/no question; the answer goes to the callback. */
class ConfirmDialog : DialogFragment() {
    /**
     * Set only by newInstance; while it is null, either button just closes the dialog.
     */
    private var callback: DialogInterfaces.DialogCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws IllegalStateException when no bundle was set, so create the
        // dialog through newInstance.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setMessage(args.getString(KEY_MESSAGE))
            .setPositiveButton(args.getString(KEY_POSITIVE)) { _, _ -> callback?.onOkButtonClick() }
            .setNegativeButton(args.getString(KEY_NEGATIVE)) { _, _ -> callback?.onCancelButtonClick() }
            .create()
    }

    companion object {
        private const val KEY_MESSAGE = "message"
        private const val KEY_POSITIVE = "positive"
        private const val KEY_NEGATIVE = "negative"

        /**
         * The message and the two labels go into the bundle, and the callback goes into the field.
         */
        fun newInstance(message: String, positive: String, negative: String, callback: DialogInterfaces.DialogCallback) =
            ConfirmDialog().apply {
                this.callback = callback
                arguments = Bundle().apply {
                    putString(KEY_MESSAGE, message)
                    putString(KEY_POSITIVE, positive)
                    putString(KEY_NEGATIVE, negative)
                }
            }
    }
}
