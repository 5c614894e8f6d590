package app.taltavan

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.ui.dialog.RechargeDialog
import app.taltavan.ui.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.content.Intent
import android.os.Looper
import android.view.View
import app.taltavan.ui.payment.QRPaymentActivity
import kotlinx.coroutines.runBlocking
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    private val server = AppDriver.server

    @After
    fun reset() = server.setConfig("useOldApi", false)

    /** Logs in (device login) from the app's start; the home screen reached. */
    private fun home(): AppCompatActivity {
        server.setConfig("useOldApi", true)
        val login = AppDriver.launch() as LoginActivity
        login.binding.fastLoginBtn.performClick()
        return AppDriver.open(AppDriver.nextStarted(AppDriver.open<Activity>(AppDriver.nextStarted(login))))
    }

    @Test
    fun rechargeDialogOpensPaymentWithThePlan() {
        val home = home()
        val dialog = RechargeDialog("Low balance", "CALL_INITIATE_HOMEPAGE")
        dialog.show(home.supportFragmentManager, "RechargeDialog")
        val rows = AppDriver.waitFor { dialog.view?.findViewById<LinearLayout>(IdResources.rechargePlans)?.takeIf { it.childCount > 0 } }
        assertEquals(listOf("TALKTIME"), dialog.plans.map { it.topupType }.distinct())
        rows.getChildAt(dialog.plans.indexOfFirst { it.id == 2L }).performClick()
        dialog.requireView().findViewById<TextView>(IdResources.rechargePay).performClick()
        val intent = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals("app.taltavan.ui.payment.PaymentDetailsActivity", intent.component!!.className)
        assertEquals(2L, intent.getLongExtra("topUpId", -1))
    }

    /** The payer's side: the gateway's answer for an order (nothing is paid unless a test says so). */
    private fun gatewaySays(orderId: String, status: String) {
        val c = URL(server.baseUrl() + "stub/payment?orderId=$orderId&status=$status").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        assertEquals(200, c.responseCode)
    }

    private fun balance(): Double = runBlocking { AppDriver.app().component.apiService().getUserDetails().body()!!.balance!!.balance }

    private fun openQr(home: Activity, topUpId: Long, coupon: Long = -1): QRPaymentActivity =
        AppDriver.open(Intent(home, QRPaymentActivity::class.java).putExtra("topUpId", topUpId).putExtra("couponCode", coupon).putExtra("currency", "INR"))

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun qrPaymentCreditsTheWalletOncePaid() {
        val home = home()
        val before = balance()
        val qr = openQr(home, 2)
        val orderId = AppDriver.waitFor { qr.orderId.ifEmpty { null } }
        assertNotNull(qr.binding.upiQrImage.drawable)
        // Unpaid: the screen keeps waiting.
        idle(3_000)
        assertEquals(View.GONE, qr.binding.paymentStatusParent.visibility)
        gatewaySays(orderId, "SUCCESS")
        idle(3_000)
        AppDriver.waitFor { if (qr.binding.success.visibility == View.VISIBLE) true else null }
        assertEquals(Activity.RESULT_OK, shadowOf(qr).resultCode)
        assertEquals(before + 110, balance(), 0.001)
        idle(3_000)
        assertTrue(qr.isFinishing)
    }

    @Test
    fun qrPaymentOutcomes() {
        val home = home()
        // The gateway refuses: the failed view.
        val refused = openQr(home, 2)
        gatewaySays(AppDriver.waitFor { refused.orderId.ifEmpty { null } }, "FAILED")
        idle(3_000)
        AppDriver.waitFor { if (refused.binding.failed.visibility == View.VISIBLE) true else null }
        // Nobody pays before the time is up: the order is ended as failed on the server.
        val late = openQr(home, 2)
        val orderId = AppDriver.waitFor { late.orderId.ifEmpty { null } }
        late.stopUpdate() // no polling while the clock runs to the end of the time to pay
        idle(300_000)
        AppDriver.waitFor { if (late.binding.failed.visibility == View.VISIBLE) true else null }
        gatewaySays(orderId, "SUCCESS")
        assertEquals(0, shadowOf(late).resultCode)
        // A coupon the amount doesn't meet: the server refuses the order.
        val coupon = openQr(home, 2, coupon = 12)
        AppDriver.waitFor { if (coupon.binding.failed.visibility == View.VISIBLE) true else null }
        assertEquals("Coupon needs a bigger recharge", ShadowToast.getTextOfLatestToast())
    }
}
