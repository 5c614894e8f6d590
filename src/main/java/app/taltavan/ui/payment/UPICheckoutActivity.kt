package app.taltavan.ui.payment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.OrderResponse
import app.taltavan.data.model.PaymentStatusResponse
import app.taltavan.data.model.SubscriptionOrderSuccess
import app.taltavan.service.ApiService
import app.taltavan.service.createOrderV2
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Pays a plan through a UPI app: creates the order (or, for a subscription, the mandate) on the
 * server, hands its UPI link to the chosen app (extra packageName), and when the app comes back
 * asks the server whether the order was paid. RESULT_OK only for a paid order.
 */
class UPICheckoutActivity : UpiCheckoutBaseActivity() {
    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var userId: String

    var orderId: String = ""

    private val upiLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), handler(0))
    private val mandateLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), handler(1))

    private fun handler(classId: Int) = UpiCheckoutResultHandler(this, classId)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(ProgressBar(this))
        val topUpId = intent.getLongExtra("topUpId", -1L)
        if (intent.getBooleanExtra("isSubscription", false)) {
            apiService.createSubscriptionOrder(topUpId).enqueue(answer<SubscriptionOrderSuccess> {
                orderId = it.orderId
                openUpiApp(it.intentUrl, mandateLauncher)
            })
        } else {
            apiService.createOrderV2(
                amount = topUpId,
                svcName = "UPI_INTENT",
                couponCode = intent.getLongExtra("couponCode", -1L).takeIf { it != -1L },
                currency = intent.getStringExtra("currency"),
                triggerSource = intent.getStringExtra("TRIGGER_SOURCE"),
            ).enqueue(answer<OrderResponse> {
                orderId = it.orderId
                openUpiApp(it.upiLink ?: "", upiLauncher)
            })
        }
    }

    private fun openUpiApp(link: String, launcher: androidx.activity.result.ActivityResultLauncher<Intent>) {
        val upi = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        intent.getStringExtra("packageName")?.takeIf { it.isNotEmpty() }?.let { upi.setPackage(it) }
        try {
            launcher.launch(upi)
        } catch (e: Exception) {
            toast(e.message ?: "No UPI app")
            finish()
        }
    }

    /** The server's answer, or its reason as a toast and the screen closed. */
    private fun <T> answer(onBody: (T) -> Unit) = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            if (response.isSuccessful && body != null) onBody(body) else fail(response.reason())
        }

        override fun onFailure(call: Call<T>, t: Throwable) = fail(t.message ?: "Error")
    }

    private fun fail(message: String) {
        toast(message)
        finish()
    }

    /** Whatever the app says, the server's status of the order decides. */
    private fun verify() {
        apiService.verifyPaymentStatus(orderId, userId).enqueue(answer<PaymentStatusResponse> {
            if (it.status == "SUCCESS") setResult(RESULT_OK) else toast(getString(app.taltavan.StringRes.text_payment_failed))
            finish()
        })
    }

    companion object {
        @JvmStatic
        fun onUpiAppResult(activity: UPICheckoutActivity, result: ActivityResult) = activity.verify()

        @JvmStatic
        fun onMandateResult(activity: UPICheckoutActivity, result: ActivityResult) = activity.verify()
    }
}
