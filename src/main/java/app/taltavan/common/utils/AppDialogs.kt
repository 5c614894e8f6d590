/*
 * Shows and hides one shared, non-cancelable loading dialog, and reads the app's own version name
 * and code from its package info.
 */
package app.taltavan.common.utils

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.PackageInfoCompat

private var loadingDialog: AlertDialog? = null

/** A blocking "please wait" dialog; one at a time, closed by hideLoadingDialog. */
fun showLoadingDialog(activity: Activity, title: String, message: String) {
    // Closing the earlier dialog first keeps only one on screen; otherwise its reference would be
    // lost while it stays open.
    loadingDialog?.dismiss()
    loadingDialog = AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false).show()
}

fun hideLoadingDialog() {
    loadingDialog?.dismiss()
    loadingDialog = null
}

/**
 * Empty string when no version name is set.
 */
fun getVersionName(context: Context): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

fun getVersionCode(context: Context): Long =
    PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
