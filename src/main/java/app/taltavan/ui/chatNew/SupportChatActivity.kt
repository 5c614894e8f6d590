package app.taltavan.ui.chatNew

import app.taltavan.common.utils.WebViewUrls
import app.taltavan.ui.home.HomeConstants
import app.taltavan.ui.misc.WebViewActivity

/** The chat with the app's support (a web chat); reloads on return when asked to (setRefresh). */
class SupportChatActivity : WebViewActivity() {
    override fun pageUrl(): String = WebViewUrls.getSupportChatUrl(HomeConstants.accountId.toLongOrNull() ?: -1)

    override fun onResume() {
        super.onResume()
        if (refreshScreen) {
            refreshScreen = false
            webView.reload()
        }
    }

    companion object {
        private var refreshScreen = false

        /** Reload the chat when it next shows (after a payment, for instance). */
        fun setRefresh(refresh: Boolean) {
            refreshScreen = refresh
        }
    }
}
