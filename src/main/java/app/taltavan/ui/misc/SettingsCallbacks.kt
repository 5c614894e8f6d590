package app.taltavan.ui.misc

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.taltavan.common.utils.helper_functions.DialogInterfaces

/** "Go offline?" answered yes: the DND box is ticked and the user goes offline. */
class GoOfflineDialogCallback(private val activity: SettingsActivity) : DialogInterfaces.DialogCallback {
    override fun onOkButtonClick() {
        activity.binding.userDndCheckbox.isChecked = true
        activity.homeViewModel.goOnlineOrOffline(false)
    }

    override fun onCancelButtonClick() = Unit
}

/** "No calls during livestream?" answered yes. */
class NoLivestreamCallDialogCallback(private val activity: SettingsActivity) : DialogInterfaces.DialogCallback {
    override fun onOkButtonClick() {
        activity.binding.noLivestreamCallCheckbox.isChecked = true
        activity.homeViewModel.noCallsDuringLivestream(true)
    }

    override fun onCancelButtonClick() = Unit
}

/** "Only premium users can call?" answered yes. */
class PremiumUserCallDialogCallback(private val activity: SettingsActivity) : DialogInterfaces.DialogCallback {
    override fun onOkButtonClick() {
        activity.binding.onlyPremiumUserCallCheckbox.isChecked = true
        activity.homeViewModel.onlyPremiumUserCall(isChecked = true)
    }

    override fun onCancelButtonClick() = Unit
}

/** Yes opens the system's overlay permission screen for this app. */
class OverlayPermissionDialogCallback(private val activity: SettingsActivity) : DialogInterfaces.DialogCallback {
    override fun onOkButtonClick() {
        activity.overlayPermissionLauncher.launch(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        )
    }

    override fun onCancelButtonClick() = Unit
}
