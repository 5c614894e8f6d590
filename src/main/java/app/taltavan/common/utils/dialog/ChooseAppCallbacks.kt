package app.taltavan.common.utils.dialog

/** Where ChooseAppDialog's user wants the image from. */
enum class PickSource { CAMERA, GALLERY, AVATAR }

/** ChooseAppDialog's answer: the source picked, or null when cancelled. */
fun interface ChooseAppListener {
    fun onResult(source: PickSource?)
}

/** Told when a dialog goes away, however it was closed. */
fun interface DismissCallback {
    fun onDismiss()
}
