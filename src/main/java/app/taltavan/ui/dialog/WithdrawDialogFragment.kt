/*
 * Builds the withdraw form in code, with an amount field and a UPI field in a vertical
 * LinearLayout inside an AlertDialog. The title shows the balance formatted by
 * formatByNumberRupee. Withdraw passes the parsed amount and the trimmed UPI id to onWithdraw, and
 * Cancel only closes the dialog.
 */
package app.taltavan.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.taltavan.common.utils.extensions.formatByNumberRupee

/** Asks how much of the game balance to withdraw and to which UPI id. */
class WithdrawDialogFragment(
    private val gameBalance: Double,
    private val onWithdraw: (Double, String) -> Unit
) : DialogFragment() {
    lateinit var amountField: EditText
    lateinit var upiField: EditText

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // The number class with the decimal flag accepts input such as "250.5".
        amountField = EditText(context).apply { hint = "Amount"; inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL }
        upiField = EditText(context).apply { hint = "UPI id" }
        val fields = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes raw pixel values.
            setPadding(48, 16, 48, 0)
            addView(amountField)
            addView(upiField)
        }
        // On Withdraw, text that does not parse becomes 0.0 (for example "" or "."), while "250.5"
        // becomes 250.5. Spaces around the UPI id are removed before onWithdraw gets it.
        return AlertDialog.Builder(context)
            .setTitle("Withdraw (balance ${gameBalance.formatByNumberRupee()})")
            .setView(fields)
            .setPositiveButton("Withdraw") { _, _ ->
                onWithdraw(amountField.text.toString().toDoubleOrNull() ?: 0.0, upiField.text.toString().trim())
            }
            .setNegativeButton("Cancel", null)
            .create()
    }
}
