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
import app.taltavan.ui.payment.ScreenshotUpiActivity
import app.taltavan.ui.payment.WalletActivity
import app.taltavan.ui.payment.WalletWebViewActivity
import app.taltavan.ui.home.WalletTxnLogActivity
import app.taltavan.ui.dialog.WithdrawDialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.ui.payment.PaymentDetailsActivity
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.ui.payment.UPICheckoutActivity
import app.taltavan.ui.payment.WebCheckoutActivity
import app.taltavan.ui.payment.WebCheckoutWebViewClient
import app.taltavan.ui.call.CallActivity
import stubserver.CallRoutes
import android.content.DialogInterface
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.WebResourceRequest
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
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
    fun reset() {
        server.setConfig("useOldApi", false)
        server.setConfig("pageSize", 20)
    }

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
        // Plan 3 chosen, then plan 2: plan 3's card shows its amount as it did before it was chosen.
        val rows = AppDriver.waitFor { dialog.view?.findViewById<RecyclerView>(IdResources.rechargePlans)?.takeIf { it.adapter != null } }
        rows.measure(0, 0); rows.layout(0, 0, 1000, 4000)
        val three = dialog.plans.indexOfFirst { it.id == 3L }
        fun amountColor() = rows.getChildAt(three).findViewById<TextView>(IdResources.amount).currentTextColor
        val shown = amountColor()
        rows.getChildAt(three).performClick()
        takePlan(dialog, 2L)
        rows.measure(0, 0); rows.layout(0, 0, 1000, 4000)
        assertEquals(shown, amountColor())
        assertEquals(listOf("TALKTIME"), dialog.plans.map { it.topupType }.distinct())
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
        AppDriver.waitFor { if (qr.binding.success.isShown) true else null }
        assertEquals(Activity.RESULT_OK, shadowOf(qr).resultCode)
        assertEquals(before + 110, balance(), 0.001)
        // (a status poll still on its way may show the success again, and its moment restarts)
        AppDriver.waitFor { if (qr.isFinishing) true else null }
    }

    @Test
    fun qrDownloadSavesTheImageInPictures() {
        val qr = openQr(home(), 2)
        AppDriver.waitFor { qr.binding.upiQrImage.drawable }
        qr.binding.download.performClick()
        val toast = AppDriver.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { "gallery" in it || it.startsWith("Error") } }
        assertEquals("Image saved in gallery.", toast)
        val saved = shadowOf(qr.contentResolver).insertStatements.single().contentValues
        assertEquals("image/jpeg", saved.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals(Environment.DIRECTORY_PICTURES, saved.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }

    @Test
    fun qrPaymentOutcomes() {
        val home = home()
        // The gateway refuses: the failed view.
        val refused = openQr(home, 2)
        gatewaySays(AppDriver.waitFor { refused.orderId.ifEmpty { null } }, "FAILED")
        idle(3_000)
        AppDriver.waitFor { if (refused.binding.failed.isShown) true else null }
        // Nobody pays before the time is up: the order is ended as failed on the server.
        val late = openQr(home, 2)
        val orderId = AppDriver.waitFor { late.orderId.ifEmpty { null } }
        late.stopUpdate() // no polling while the clock runs to the end of the time to pay
        idle(300_000)
        AppDriver.waitFor { if (late.binding.failed.isShown) true else null }
        gatewaySays(orderId, "SUCCESS")
        assertEquals(0, shadowOf(late).resultCode)
        // A coupon the amount doesn't meet: the server refuses the order.
        val coupon = openQr(home, 2, coupon = 12)
        AppDriver.waitFor { if (coupon.binding.failed.isShown) true else null }
        assertEquals("Coupon needs a bigger recharge", ShadowToast.getTextOfLatestToast())
    }

    /** The recharge prompt from the home: plan 2 chosen and paid. */
    private fun payPlan2(home: AppCompatActivity): RechargeDialog {
        val dialog = RechargeDialog("Low balance", "CALL_INITIATE_HOMEPAGE")
        dialog.show(home.supportFragmentManager, "RechargeDialog")
        return takePlan(dialog, 2L)
    }

    /** Chooses the plan on a recharge prompt and taps pay. */
    private fun takePlan(dialog: RechargeDialog, id: Long): RechargeDialog {
        val rows = AppDriver.waitFor { dialog.view?.findViewById<RecyclerView>(IdResources.rechargePlans)?.takeIf { it.adapter != null } }
        rows.measure(0, 0); rows.layout(0, 0, 1000, 4000)
        rows.getChildAt(dialog.plans.indexOfFirst { it.id == id }).performClick()
        dialog.requireView().findViewById<TextView>(IdResources.rechargePay).performClick()
        return dialog
    }

    /** The next start for a result that matches (the app's earlier starts are skipped). */
    private fun startedForResult(from: Activity, match: (Intent) -> Boolean) =
        AppDriver.waitFor { shadowOf(from).nextStartedActivityForResult?.takeIf { match(it.intent) } }

    /** Pays plan 2 through a UPI app that answers OK; the server's gateway answer decides. */
    private fun upiCheckout(home: Activity, gateway: String?): UPICheckoutActivity {
        val screen = AppDriver.open<UPICheckoutActivity>(Intent(home, UPICheckoutActivity::class.java)
            .putExtra("topUpId", 2L).putExtra("packageName", "com.phonepe.app"))
        val upi = startedForResult(screen) { it.data?.scheme == "upi" }
        assertEquals("com.phonepe.app", upi.intent.`package`)
        if (gateway != null) gatewaySays(screen.orderId, gateway)
        shadowOf(screen).receiveResult(upi.intent, Activity.RESULT_OK, null)
        AppDriver.waitFor { if (screen.isFinishing) true else null }
        return screen
    }

    @Test
    fun upiAndWebCheckout() {
        val home = home()
        // The UPI app's own OK is not enough: unpaid on the server, no OK result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(upiCheckout(home, null)).resultCode)
        assertEquals(Activity.RESULT_OK, shadowOf(upiCheckout(home, "SUCCESS")).resultCode)

        val web = AppDriver.open<WebCheckoutActivity>(Intent(home, WebCheckoutActivity::class.java).putExtra("topUpId", 3L))
        AppDriver.waitFor { web.orderId.ifEmpty { null } }
        assertTrue(shadowOf(web.webView).lastLoadedUrl.contains("clientSecret=${web.orderId}_secret"))
        val client = WebCheckoutWebViewClient(web)
        fun request(url: String) = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The checkout's pages stay in the web view; an app's deep link goes to the app.
        assertEquals(false, client.shouldOverrideUrlLoading(web.webView, request("http://localhost/pay")))
        assertEquals(true, client.shouldOverrideUrlLoading(web.webView, request("upi://pay?pa=x")))
        val app = startedForResult(web) { it.data?.scheme == "upi" }
        assertEquals(2001, app.requestCode)
        // The gateway says paid and the page reaches its success URL: the checkout ends with OK.
        gatewaySays(web.orderId, "SUCCESS")
        client.doUpdateVisitedHistory(web.webView, "http://localhost/pay/success", false)
        assertEquals("Payment success", ShadowToast.getTextOfLatestToast())
        AppDriver.waitFor { if (web.isFinishing) true else null }
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)

        // Plan 3's two free calls: the home, opened again, offers a free call, which spends the first card.
        val again = AppDriver.launch()
        val cards = runBlocking { api().getUserDetails().body()!!.user!!.freeCards!! }
        val freeCall = again.findViewById<View>(IdResources.homeFreeCall)
        AppDriver.waitFor { if (freeCall.visibility == View.VISIBLE) true else null }
        shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        freeCall.performClick()
        val call = AppDriver.open<CallActivity>(AppDriver.nextStarted(again))
        AppDriver.waitFor { if (call.videoId != -1L) true else null }
        assertEquals(cards[0].toString(), CallRoutes.current().call(call.videoId)["cardType"])
        CallRoutes.current().hangUpAll()

        // The home's wallet: its balance, the wallet log; the wallet's top-up page.
        again.findViewById<View>(IdResources.homeWallet).performClick()
        val wallet = AppDriver.open<WalletActivity>(AppDriver.nextStarted(again))
        AppDriver.waitFor { wallet.binding.walletBalance.text.ifEmpty { null } }
        wallet.binding.walletHistory.performClick()
        assertEquals(WalletTxnLogActivity::class.java.name, AppDriver.nextStarted(wallet).component!!.className)
        val page = AppDriver.open<WalletWebViewActivity>(Intent(home, WalletWebViewActivity::class.java).putExtra("TRIGGER_SOURCE", "WALLET_ICON"))
        assertTrue(shadowOf(page.webView).lastLoadedUrl.contains("triggerSource=WALLET_ICON"))
    }

    @Test
    fun paymentDetailsPaysThePlanWithItsBestCoupon() {
        val home = home()
        val before = balance()
        payPlan2(home)
        val pd = AppDriver.open<PaymentDetailsActivity>(startedForResult(home) { it.component?.className == PaymentDetailsActivity::class.java.name }.intent)
        // The server's methods, and of its coupons the one a recharge of 99 meets (10 %, min 99; not 25 %, min 499).
        val methods = AppDriver.waitFor { pd.binding.parentPgRv.adapter?.itemCount?.takeIf { it > 0 } }
        assertEquals(4, methods)
        assertEquals(View.VISIBLE, pd.binding.newGstUiStyle.visibility)
        AppDriver.waitFor { pd.viewModel.couponCode }
        assertEquals(11L, pd.viewModel.couponCode)
        assertEquals("9 bonus added", pd.binding.couponBonusText.text.toString())
        // Pay by QR: the QR screen gets the plan and the coupon; the payer pays; the wallet gets 110 + 9.
        pd.binding.parentPgRv.measure(0, 0); pd.binding.parentPgRv.layout(0, 0, 1000, 4000)
        val qrRow = (pd.binding.parentPgRv.getChildAt(1).findViewById<LinearLayout>(IdResources.paymentMethodChoices)).getChildAt(0)
        qrRow.performClick()
        val request = startedForResult(pd) { it.component?.className == QRPaymentActivity::class.java.name }
        assertEquals(11L, request.intent.getLongExtra("couponCode", -1))
        val qr = AppDriver.open<QRPaymentActivity>(request.intent)
        gatewaySays(AppDriver.waitFor { qr.orderId.ifEmpty { null } }, "SUCCESS")
        idle(3_000)
        AppDriver.waitFor { if (qr.binding.success.isShown) true else null }
        shadowOf(pd).receiveResult(request.intent, shadowOf(qr).resultCode, null)
        assertEquals(before + 119, balance(), 0.001)
        assertTrue(SharedPref.getBoolean(pd, "FIRST_RECHARGE_DONE"))
        assertEquals(Activity.RESULT_OK, shadowOf(pd).resultCode)
    }

    @Test
    fun upiScreenshotShowsTheOptionsAndUploadsTheProof() {
        val home = home()
        payPlan2(home)
        val pd = AppDriver.open<PaymentDetailsActivity>(startedForResult(home) { it.component?.className == PaymentDetailsActivity::class.java.name }.intent)
        AppDriver.waitFor { pd.binding.parentPgRv.adapter?.itemCount?.takeIf { it > 0 } }
        pd.binding.parentPgRv.measure(0, 0); pd.binding.parentPgRv.layout(0, 0, 1000, 4000)
        pd.binding.parentPgRv.getChildAt(2).findViewById<LinearLayout>(IdResources.paymentMethodChoices).getChildAt(0).performClick()
        val ss = AppDriver.open<ScreenshotUpiActivity>(startedForResult(pd) { it.component?.className == ScreenshotUpiActivity::class.java.name }.intent)
        // The server's UPI ids; a tap copies one.
        val options = ss.binding.upiOptionsRv
        AppDriver.waitFor { options.adapter?.itemCount?.takeIf { it == 2 } }
        options.measure(0, 0); options.layout(0, 0, 1000, 2000)
        options.getChildAt(1).performClick()
        val clip = (ss.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).primaryClip!!
        assertEquals("9876543210@ybl", clip.getItemAt(0).text.toString())
        assertEquals("How to pay by UPI", ss.binding.helpVideoTitle.text.toString())
        // The proof: the picker hands back the test's image; confirmed, it is uploaded; the thank-you.
        val image = java.io.File(ss.cacheDir, "proof.png")
        image.outputStream().use { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        picker.ImagePickerHelper.pickNext(Uri.fromFile(image))
        // On Android 13 and later the upload asks for the photos; once they are allowed, the picker opens.
        ss.binding.uploadSS.performClick()
        assertEquals(listOf(android.Manifest.permission.READ_MEDIA_IMAGES), shadowOf(ss).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(ss.application).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        ss.binding.uploadSS.performClick()
        (ShadowDialog.getShownDialogs().last { it.isShowing && it is AlertDialog } as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // (the payment screen's coupon sheet may show over it when its answers come late)
        val thanks = AppDriver.waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it is AlertDialog && shadowOf(it).title == "Thank you" } as AlertDialog? }
        assertTrue(thanks.findViewById<TextView>(android.R.id.message)!!.text.contains("screenshot"))
        thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.waitFor { if (ss.isFinishing) true else null }
    }

    private fun api() = AppDriver.app().component.apiService()

    /** The home's game deposit: the game plans, the payment's games layout; paid through the QR screen. */
    private fun payGamePlan(home: AppCompatActivity) {
        val before = runBlocking { api().getWalletBalance().body()!!.gameBalance }
        home.findViewById<View>(IdResources.homeGameDeposit).performClick()
        val dialog = takePlan(AppDriver.waitFor { home.supportFragmentManager.findFragmentByTag("RechargeDialog") as RechargeDialog? }, 4L)
        assertEquals(listOf("GAME"), dialog.plans.map { it.topupType }.distinct())
        val pd = AppDriver.open<PaymentDetailsActivity>(startedForResult(home) { it.getBooleanExtra("FOR_GAMES", false) }.intent)
        assertEquals(View.VISIBLE, pd.binding.gameRechargeBox.visibility)
        val qr = openQr(home, 4)
        gatewaySays(AppDriver.waitFor { qr.orderId.ifEmpty { null } }, "SUCCESS")
        idle(3_000)
        AppDriver.waitFor { if (qr.binding.success.isShown) true else null }
        // What the games layout said the plan gives is what the game wallet got.
        val shown = pd.binding.youGetGameAmount.text.toString().toDouble()
        assertEquals(before + shown, runBlocking { api().getWalletBalance().body()!!.gameBalance }, 0.001)
    }

    @Test
    fun walletLogPagesAndGameWithdrawals() {
        server.setConfig("pageSize", 2)
        val home = home()
        payGamePlan(home)
        // The deposit's 28 %: 100 paid is 78.125 taxable and 21.875 tax.
        val deposit = runBlocking { api().getGameLogs(-1, 20).body()!!.first() }
        assertEquals(21.875, deposit.data.taxes, 0.001)
        assertEquals(78.125, deposit.data.taxableAmount, 0.001)

        // The talktime log pages two at a time as the list scrolls.
        val log = AppDriver.open<WalletTxnLogActivity>(Intent(home, WalletTxnLogActivity::class.java))
        val rv = log.binding.rv
        AppDriver.waitFor { if (rv.adapter!!.itemCount == 2) true else null }
        val all = runBlocking { api().getWalletLogs(-1, 100).body()!!.size }
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 400, 100)
        rv.scrollBy(0, 10_000)
        AppDriver.waitFor { if (rv.adapter!!.itemCount == minOf(all, 4)) true else null }

        // Withdrawals: more than the game balance is refused; a valid one leaves the rest.
        home.findViewById<View>(IdResources.homeGameWallet).performClick()
        // (the game deposit's payment screen was started from the home before)
        val games = AppDriver.open<WalletTxnLogActivity>(AppDriver.waitFor { shadowOf(home).nextStartedActivity?.takeIf { it.component?.className == WalletTxnLogActivity::class.java.name } })
        val before = runBlocking { api().getWalletBalance().body()!!.gameBalance }
        fun withdraw(amount: String, upi: String) {
            AppDriver.waitFor { if (games.binding.withdrawBtn.isShown) true else null }
            games.binding.withdrawBtn.performClick()
            val sheet = AppDriver.waitFor { games.supportFragmentManager.findFragmentByTag("WithdrawDialogFragment") as WithdrawDialogFragment? }
            AppDriver.waitFor { sheet.dialog }
            sheet.amountField.setText(amount)
            sheet.upiField.setText(upi)
            (sheet.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle(500)
        }
        withdraw((before + 1).toString(), "neha@upi")
        withdraw("10", "not a upi id")
        withdraw("10", "neha@upi")
        AppDriver.waitFor { runBlocking { api().getWalletBalance().body()!!.gameBalance }.takeIf { it == before - 10 } }
    }
}
