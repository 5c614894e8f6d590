/*
 * Helpers for full-screen windows: hiding the status bar, and reading its height from the
 * platform's dimension resource.
 */
package app.taltavan.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.Window
import android.view.WindowManager

/** Window helpers of the full-screen call screens. */
object WindowUtils {
    @JvmStatic
    fun hideWindowStatusBar(window: Window) {
        // Passing the same value as flags and mask sets only the full-screen bit.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun getSystemStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // 0 when the platform defines no such resource.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
