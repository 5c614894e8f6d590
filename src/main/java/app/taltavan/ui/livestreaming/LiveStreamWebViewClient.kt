package app.taltavan.ui.livestreaming

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import timber.log.Timber
import java.io.FileInputStream
import java.io.IOException
import java.net.URL

/**
 * The live-stream page's files (those with an extension: pictures, videos, scripts, JSON) come
 * from WebViewCacheManager's cache, fetched and kept on first use; a corrupted copy is fetched
 * again. Everything else, and what cannot be cached, the WebView loads itself.
 */
class LiveStreamWebViewClient(private val context: Context) : WebViewClient() {
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
        val url = request.url.toString()
        if (request.method != "GET" || WebViewCacheManager.getFileExtension(url).isEmpty()) return null
        val file = WebViewCacheManager.getCacheFile(context, url)
        if (file.exists() && WebViewCacheManager.isFileCorrupted(file, url)) WebViewCacheManager.safeDelete(file)
        if (!WebViewCacheManager.isCached(context, url)) {
            try {
                URL(url).openStream().use { WebViewCacheManager.saveToCache(context, url, it) }
            } catch (e: IOException) {
                Timber.e(e)
                return null
            }
            if (!WebViewCacheManager.isCached(context, url)) return null
        }
        return WebResourceResponse(WebViewCacheManager.getMimeType(url), null, FileInputStream(file))
    }
}
