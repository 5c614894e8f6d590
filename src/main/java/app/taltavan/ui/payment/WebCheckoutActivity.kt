package app.taltavan.ui.payment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import app.taltavan.StringRes
import app.taltavan.common.utils.WebViewUrls
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.helper_functions.DialogHelper
import app.taltavan.data.model.OrderResponse
import app.taltavan.data.model.PaymentStatusResponse
import app.taltavan.service.ApiService
import app.taltavan.service.createOrderV2
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The gateway's web checkout (cards, net banking) for a plan: creates the order, then shows the
 * checkout page with its credentials. When a payment app the page opens (request 2001) comes back
 * here, or the page reaches its success or failure URL, the server's status of the order decides
 * the result. Back asks first.
 */
class WebCheckoutActivity : WebCheckoutBaseActivity() {
    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var userId: String

    var orderId: String = ""
    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebCheckoutWebViewClient(this)
        setContentView(webView)
        apiService.createOrderV2(
            amount = intent.getLongExtra("topUpId", -1L),
            svcName = "WEB_CHECKOUT",
            couponCode = intent.getLongExtra("couponCode", -1L).takeIf { it != -1L },
            currency = intent.getStringExtra("currency"),
            triggerSource = intent.getStringExtra("TRIGGER_SOURCE"),
        ).enqueue(object : Callback<OrderResponse> {
            override fun onResponse(call: Call<OrderResponse>, response: Response<OrderResponse>) {
                val order = response.body()
                if (!response.isSuccessful || order == null) return fail(response.reason())
                orderId = order.orderId
                webView.loadUrl(WebViewUrls.getStripeUrl(order.stripe?.client_secret, order.stripe?.public_key, order.orderId))
            }

            override fun onFailure(call: Call<OrderResponse>, t: Throwable) = fail(t.message ?: "Error")
        })
    }

    private fun fail(message: String) {
        toast(message)
        finish()
    }

    @Deprecated("The payment app's answer to the page's deep link")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2001) checkStatus()
    }

    /** After a payment app or the page's success / failure URL: ends with RESULT_OK once the order is paid. */
    fun checkStatus() {
        if (orderId.isEmpty()) return
        apiService.verifyPaymentStatus(orderId, userId).enqueue(object : Callback<PaymentStatusResponse> {
            override fun onResponse(call: Call<PaymentStatusResponse>, response: Response<PaymentStatusResponse>) {
                if (response.body()?.status == "SUCCESS") {
                    setResult(RESULT_OK)
                    finish()
                }
            }

            override fun onFailure(call: Call<PaymentStatusResponse>, t: Throwable) {}
        })
    }

    @Deprecated("Back asks before leaving the checkout")
    override fun onBackPressed() {
        DialogHelper.showReasonDialog(this, getString(StringRes.warning), getString(StringRes.goback_messag), true,
            listener = WebCheckoutDialogListener(this))
    }
}
