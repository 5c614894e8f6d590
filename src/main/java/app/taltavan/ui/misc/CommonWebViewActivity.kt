package app.taltavan.ui.misc

import app.taltavan.common.utils.WebViewUrls

/** The app's own web screens: by "url", or by "screenType" (BLOCK_LIST, ACTIVE_SUBSCRIPTION). */
class CommonWebViewActivity : WebViewActivity() {
    override fun pageUrl(): String? = when (intent.getStringExtra("screenType")) {
        "BLOCK_LIST" -> WebViewUrls.blockListUrl
        "ACTIVE_SUBSCRIPTION" -> WebViewUrls.activeSubscriptionUrl
        else -> intent.getStringExtra("url")
    }
}
