/*
 * Shows the VIP top-up page in a full-screen dialog that holds a WebView. The binding is inflated
 * in onCreateView and used in onViewCreated, and the window is sized in onStart. When the device
 * is offline, a no-internet text replaces the page, and a progress indicator follows each page
 * load.
 */
package app.taltavan.ui.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import app.taltavan.common.utils.WebViewUrls
import app.taltavan.common.utils.extensions.isConnected
import app.taltavan.databinding.DialogVipRechargePopUpWebViewBinding

/** The VIP plans (the VIP top-up page) in a dialog over the current screen. */
class VipRechargeDialog : DialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogVipRechargePopUpWebViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogVipRechargePopUpWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When offline, the method returns before the client and URL are set, so the WebView stays
        // blank, the spinner is hidden and the no-internet text is shown.
        if (!requireContext().isConnected) {
            binding.tvNoInternet.visibility = View.VISIBLE
            binding.progress.visibility = View.GONE
            return
        }
        // The spinner is shown on every page start and hidden on every finish, so a redirect or
        // link inside the page shows it again.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progress.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progress.visibility = View.GONE
            }
        }
        binding.webView.loadUrl(WebViewUrls.vipTopupUrl)
    }

    /**
     * The dialog's window exists by onStart, so MATCH_PARENT in both directions here makes the
     * dialog fill the screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
