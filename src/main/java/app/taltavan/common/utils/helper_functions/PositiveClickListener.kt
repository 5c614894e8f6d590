package app.taltavan.common.utils.helper_functions

/** A confirmation dialog's positive button. */
fun interface PositiveClickListener {
    fun onPositiveClick()
}
