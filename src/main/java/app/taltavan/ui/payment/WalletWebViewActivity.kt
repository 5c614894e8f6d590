package app.taltavan.ui.payment

import app.taltavan.common.utils.WebViewUrls
import app.taltavan.ui.misc.WebViewActivity

/** The wallet's top-up page; TRIGGER_SOURCE says where it was opened from, FOR_GAMES the game wallet. */
class WalletWebViewActivity : WebViewActivity() {
    override fun pageUrl(): String {
        val source = intent.getStringExtra("TRIGGER_SOURCE").orEmpty()
        return "${WebViewUrls.topUpsUrl}?triggerSource=$source&forGames=${intent.getBooleanExtra("FOR_GAMES", false)}"
    }
}
