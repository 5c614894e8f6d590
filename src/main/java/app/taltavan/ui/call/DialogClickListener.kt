package app.taltavan.ui.call

import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

/**
 * Click listener shared by dialog buttons; [action] 0 runs the primary handler,
 * any other value the secondary one.
 */
class DialogClickListener(
    val activity: CallActivity,
    val timer: Ref.ObjectRef<*>,
    val dialog: AlertDialog,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // Both handlers get the same timer and dialog, so they share its held value.
            0 -> CallActivity.onDialogPrimaryClick(activity, timer, dialog, v)
            else -> CallActivity.onDialogSecondaryClick(activity, timer, dialog, v)
        }
    }
}
