/*
 * Shows a dialog that lets the user pick an image source and reports the choice to a
 * ChooseAppListener. The builder wires cancel, the negative button and dismissal before show().
 * The row click handlers are wired after show(), because they need the dialog it returns in order
 * to close it. A row click reports its PickSource and then dismisses, so the listener gets the
 * result before the optional DismissCallback runs. Cancel and the negative button report null
 * instead, and every way of closing ends in the dismiss listener.
 */
package app.taltavan.common.utils.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import app.taltavan.IdResources
import app.taltavan.LayoutIds
import app.taltavan.StringRes

object ChooseAppDialog {
    fun showChooseAppDialog(
        context: Context,
        showAvatarPick: Boolean = false,
        listener: ChooseAppListener,
        dismissCallback: DismissCallback?
    ) {
        LayoutInflater.from(context).inflate(LayoutIds.dialog_choose_app, null)
            .also { view ->
                val dialog = AlertDialog.Builder(context)
                    .setTitle(StringRes.title_choose_image_provider)
                    .setView(view)
                    .setOnCancelListener {
                        onDialogCancelled(listener, it)
                    }
                    .setNegativeButton(StringRes.action_cancel) { di, which ->
                        onNegativeClicked(listener, di, which)
                    }
                    .setOnDismissListener {
                        onDialogDismissed(dismissCallback, it)
                    }
                    .show()

                // Set after show() because each handler closes the very dialog instance that
                // show() returns.
                view.findViewById<View>(IdResources.lytCameraPick).setOnClickListener {
                    onCameraPickClick(listener, dialog, it)
                }
                view.findViewById<View>(IdResources.lytGalleryPick).setOnClickListener {
                    onGalleryPickClick(listener, dialog, it)
                }
                // The avatar row is hidden unless showAvatarPick is true; its click handler is
                // still set, but a hidden row cannot be tapped.
                view.findViewById<View>(IdResources.lytAvatarPick).isVisible = showAvatarPick
                view.findViewById<View>(IdResources.lytAvatarPick).setOnClickListener {
                    onAvatarPickClick(listener, dialog, it)
                }
            }
    }

    private fun onCameraPickClick(
        listener: ChooseAppListener,
        dialog: AlertDialog,
        view: View
    ) {
        listener.onResult(PickSource.CAMERA)
        dialog.dismiss()
    }

    private fun onGalleryPickClick(
        listener: ChooseAppListener,
        dialog: AlertDialog,
        view: View,
    ) {
        listener.onResult(PickSource.GALLERY)
        dialog.dismiss()
    }

    private fun onAvatarPickClick(
        listener: ChooseAppListener,
        dialog: AlertDialog,
        view: View,
    ) {
        listener.onResult(PickSource.AVATAR)
        dialog.dismiss()
    }

    private fun onDialogDismissed(
        dismissCallback: DismissCallback?,
        dialog: DialogInterface
    ) {
        dismissCallback?.onDismiss()
    }

    private fun onNegativeClicked(
        listener: ChooseAppListener,
        dialog: DialogInterface,
        which: Int
    ) {
        // Null means no source was chosen; the dialog closes itself after a button press, so the
        // dismiss callback still runs.
        listener.onResult(null)
    }

    private fun onDialogCancelled(
        listener: ChooseAppListener,
        dialog: DialogInterface,
    ) {
        listener.onResult(null)
    }
}
