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
}
