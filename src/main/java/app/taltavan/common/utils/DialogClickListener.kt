package app.taltavan.common.utils

import android.content.DialogInterface

/** A tap on one of a dialog's buttons (which: DialogInterface.BUTTON_*). */
fun interface DialogClickListener {
    fun onClick(dialog: DialogInterface, which: Int)
}
