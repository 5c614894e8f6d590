package app.taltavan.ui.misc

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.common.utils.custom.GenericWebView

/** Shows a web page: the "url" extra; back goes back in the page's history first. */
open class WebViewActivity : AppCompatActivity() {
    lateinit var webView: GenericWebView

    /** The page this screen shows. */
    open fun pageUrl(): String? = intent.getStringExtra("url")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = GenericWebView(this)
        setContentView(webView)
        val url = pageUrl()
        if (url.isNullOrEmpty()) finish() else webView.loadUrl(url)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) webView.goBack() else finish()
            }
        })
    }
}
