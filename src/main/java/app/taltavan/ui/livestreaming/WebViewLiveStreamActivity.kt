package app.taltavan.ui.livestreaming

import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.os.Build
import android.Manifest
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.App
import app.taltavan.data.model.StreamerModel
import com.google.gson.Gson
import com.permissionx.guolindev.PermissionX

/**
 * The web live stream (plainest form): the live page ("url", else the web base's "livestream")
 * in a WebView whose files go through WebViewCacheManager; leaving the app shows it in
 * picture-in-picture, and destroyPipActivity closes that window (after a recharge, ...). The page
 * calls its streamer through the "Android" script interface: a video or an audio call once the
 * permissions it needs are granted.
 */
class WebViewLiveStreamActivity : AppCompatActivity() {

    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.webViewClient = LiveStreamWebViewClient(this)
        webView.addJavascriptInterface(this, "Android")
        webView.loadUrl(intent.getStringExtra("url") ?: (App.WEB_VIEW_BASE_URL + "livestream"))
    }

    /** The page's call button: streamer is the streamer's JSON, audio picks an audio call. */
    @JavascriptInterface
    fun callStreamer(streamer: String, audio: Boolean) = runOnUiThread {
        val model = Gson().fromJson(streamer, StreamerModel::class.java)
        val permissions = if (audio) listOf(Manifest.permission.RECORD_AUDIO)
        else listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        PermissionX.init(this).permissions(permissions).request(WebViewStreamerResultDispatcher(this, model, if (audio) 1 else 0))
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PlatformApiHelper.enterPictureInPicture(this, PictureInPictureParams.Builder().build())
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        pipActivity = if (isInPictureInPictureMode) this else null
    }

    override fun onDestroy() {
        if (pipActivity === this) pipActivity = null
        webView.destroy()
        // Trims the cache to its newest 100 MiB once the stream is left.
        WebViewCacheManager.clearOldCache(this)
        super.onDestroy()
    }

    companion object {
        private var pipActivity: WebViewLiveStreamActivity? = null

        /** Closes the live stream's picture-in-picture window, if one is open. */
        @JvmStatic
        fun destroyPipActivity() {
            pipActivity?.finish()
            pipActivity = null
        }
    }
}
