/*
 * Shows a call inside a WebView. The call page is loaded with the video id and channel from the
 * launching intent, and a local broadcast receiver built with this activity takes the call's push
 * actions while the screen exists. The push JSON in the intent is parsed into the shared
 * CallViewModel and decides isStreamer. Receivers reach the page through sendDataToWebView, which
 * runs a named global function of the page with one string argument. The receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package app.taltavan.ui.call

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.taltavan.App
import app.taltavan.IdResources
import app.taltavan.LayoutIds
import app.taltavan.data.model.VideoDetailModel
import com.google.gson.Gson
import dagger.hilt.android.internal.managers.ActivityComponentManager
import org.json.JSONObject

/**
 * The call hosted by the web page (RTC_SCREEN_TYPE "WEB"): the page runs the call; the chat
 * messages and gift requests that come by push are handed to it (CallEventReceiver).
 */
class WebViewCallActivity : HiltWebCallActivity() {
    val viewModel: CallViewModel by ViewModelLazy(
        CallViewModel::class, ViewModelStoreGetter(this), ViewModelFactoryGetter(this), CallCreationExtrasProvider(null, this)
    )

    lateinit var webView: WebView
    private val receiver = CallEventReceiver(this)

    override fun createComponentManager(): ActivityComponentManager = AppActivityComponentManager(this)

    /** Plain view models: this build generates no Hilt view-model factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = SavedStateViewModelFactory(application, this, intent?.extras)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_web_view_call)
        val details = intent.getStringExtra(" FCM_DATA")?.let { Gson().fromJson(it, VideoDetailModel::class.java) }
        viewModel.setVideoDetails(details)
        // isStreamer is set only when details were parsed; the streamer id is compared as text
        // with the signed-in user's id.
        if (details != null) isStreamer = details.streamerId.toString() == App.getInstance().component.userId()
        webView = findViewById(IdResources.web_view)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        // The video id comes from the intent extra when it holds a Long, else from the details,
        // else -1; for example, with no extra and a details id of 42 the page loads videoId=42.
        val videoId = (intent.getSerializableExtra("KEY_CALLING_VIDEO_ID") as? Long) ?: details?.id ?: -1L
        // A missing channel extra leaves channel= empty in the URL.
        webView.loadUrl("${App.WEB_VIEW_BASE_URL}call?videoId=$videoId&channel=${intent.getStringExtra("KEY_CALLING_CHANNEL") ?: ""}")
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter().apply {
            listOf("MESSAGE_RECEIVED", "GIFT_RECEIVE", "PAYMENT_SUCCESS_EVENT", "ENABLE_POPUP", "GIFT_REQUEST", "KILL_SCREEN", "VIDEO_CALL_FAILED")
                .forEach { addAction(it) }
        })
    }

    /** Calls the page's handler with the data: handler(data) in its JavaScript. */
    fun sendDataToWebView(handler: String, data: String) {
        // JSONObject.quote escapes the data into a quoted string literal, so quotes or newlines in
        // it cannot break the script; the window.$handler && guard skips the call when the page
        // has no such function.
        webView.evaluateJavascript("window.$handler && window.$handler(${JSONObject.quote(data)});", null)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }
}
