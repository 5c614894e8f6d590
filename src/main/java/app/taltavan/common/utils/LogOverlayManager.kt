/*
 * Keeps the latest log lines in a bounded buffer through a Timber tree and shows them in a
 * floating overlay label. initialize must run before showFab, which needs the stored application
 * context; hideFab removes the label. The buffer has its own lock because logging can come from
 * any thread.
 */
package app.taltavan.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import timber.log.Timber

/**
 * The developers' log overlay: once initialised it keeps the app's latest log lines, and its
 * floating button (drawn over other apps) shows them.
 */
@SuppressLint("StaticFieldLeak")
object LogOverlayManager {
    private const val MAX_LINES = 50
    private val lines = ArrayDeque<String>()
    private var context: Context? = null
    private var fab: TextView? = null

    private val tree = object : Timber.DebugTree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            synchronized(lines) {
                // At 50 lines the oldest is dropped first, so the buffer always holds the latest
                // 50.
                if (lines.size == MAX_LINES) lines.removeFirst()
                lines.addLast("${tag ?: ""}: $message")
            }
        }
    }

    fun initialize(context: Context) {
        this.context = context.applicationContext
        // The check keeps repeated initialize calls from planting the tree twice and doubling each
        // line.
        if (tree !in Timber.forest()) Timber.plant(tree)
    }

    fun showFab() {
        val ctx = context ?: return
        if (fab != null) return
        fab = TextView(ctx).apply {
            text = "LOGS"
            setBackgroundColor(Color.DKGRAY)
            setTextColor(Color.WHITE)
            setPadding(24, 24, 24, 24)
            // Each tap shows a snapshot taken under the lock; an empty buffer keeps the LOGS
            // label.
            setOnClickListener { text = synchronized(lines) { lines.joinToString("\n") }.ifEmpty { "LOGS" } }
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.END or Gravity.CENTER_VERTICAL }
        ctx.getSystemService(WindowManager::class.java).addView(fab, params)
    }

    fun hideFab() {
        val view = fab ?: return
        context?.getSystemService(WindowManager::class.java)?.removeView(view)
        // Cleared so that a later showFab adds a fresh label.
        fab = null
    }
}
