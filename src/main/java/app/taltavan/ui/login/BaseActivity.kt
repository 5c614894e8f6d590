package app.taltavan.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.taltavan.App

/**
 * The one base of the app's screens: injects the screen's @Inject fields, then inflates its
 * binding and shows it.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    /** A public field on the JVM too (lateinit), read by the screens' Java helpers. */
    lateinit var binding: VB

    abstract fun inflateLayout(layoutInflater: LayoutInflater): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as App).component.inject(this)
        super.onCreate(savedInstanceState)
        binding = inflateLayout(layoutInflater)
        setContentView(binding.root)
    }

    private var loadingDialog: android.app.Dialog? = null

    /** Sets or clears one of the window's flags (the status bar's, for instance). */
    fun setWindowFlag(context: android.app.Activity, flagIn: Int, on: Boolean) {
        val params = context.window.attributes
        params.flags = if (on) params.flags or flagIn else params.flags and flagIn.inv()
        context.window.attributes = params
    }

    /** A spinner over the screen until hideLoading. */
    fun showLoading() {
        if (loadingDialog?.isShowing == true) return
        loadingDialog = android.app.Dialog(this).apply {
            setCancelable(false)
            setContentView(android.widget.ProgressBar(context))
            show()
        }
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }
}
