/*
 * Robolectric tests that drive the account tab of the home screen against the shared stub server
 * in `AppDriver`. Each test first runs `home()`, which turns on the old API, does the device
 * login, follows login to splash to home, and waits until the tab shows a user name. The tests
 * then tap views and check one of three things: which activity starts, which sheet or dialog
 * shows, or what the server changed. `tap`, `opens` and `sheet` give each click the same timing
 * and lookup rules. The old-API switch is the one piece of server state a test leaves behind, and
 * `resetServices` clears it.
 */
package app.taltavan

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.taltavan.common.utils.DateUtils
import app.taltavan.common.utils.WebViewUrls
import app.taltavan.ui.bottomsheet.CountryCodeFragment
import app.taltavan.ui.bottomsheet.RateUsSheet
import app.taltavan.ui.bottomsheet.ReferSheet
import app.taltavan.ui.bottomsheet.VerifyNumberSheet
import app.taltavan.ui.chatNew.SupportChatActivity
import app.taltavan.ui.dialog.VipRechargeDialog
import app.taltavan.ui.home.AccountViewModel
import app.taltavan.ui.home.HomeActivity
import app.taltavan.ui.home.HomeFragment
import app.taltavan.ui.home.WalletTxnLogActivity
import app.taltavan.ui.misc.CommonWebViewActivity
import app.taltavan.ui.misc.ImageShowActivity
import app.taltavan.ui.misc.SettingsActivity
import app.taltavan.ui.misc.VideoListActivity
import app.taltavan.ui.misc.WebViewActivity
import app.taltavan.ui.payment.WalletWebViewActivity
import app.taltavan.ui.user.InputUserInfoActivity
import androidx.lifecycle.ViewModelProvider
import java.time.Duration
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * The same server object serves every test, so any config a test sets stays in place until
     * something resets it.
     */
    private val server = AppDriver.server

    /**
     * This runs after every test, even a failing one, so the old-API switch that `home()` turns on
     * does not reach the next test.
     */
    @After
    fun resetServices() = server.setConfig("useOldApi", false)

    /** The device login (its seeded account, 1004), then the home with its account tab loaded. */
    private fun home(): Pair<HomeActivity, HomeFragment> {
        // On the old API the device login needs no push token (compare `LoginTest`'s fast-login
        // tests), so the click below ends on the home.
        server.setConfig("useOldApi", true)
        val login = AppDriver.launch()
        login.findViewById<View>(IdResources.fast_login_btn).performClick()
        // Each screen is opened from the intent the previous one started: login starts splash, and
        // splash starts home.
        val splash = AppDriver.open<Activity>(AppDriver.nextStarted(login))
        val home = AppDriver.open<HomeActivity>(AppDriver.nextStarted(splash))
        val tab = home.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        // `ifEmpty { null }` keeps the wait going while the name is still blank, so the profile
        // fields have arrived before any assertion reads them.
        AppDriver.waitFor { tab.binding.userName.text.ifEmpty { null } }
        return home to tab
    }

    /** Taps as a person would, a moment after the last tap (ClickGuard lets one through per half second). */
    private fun tap(view: View) {
        // Idling 600 ms runs the looper's pending tasks and moves the clock past the guard window.
        // Two taps in a row are therefore always at least 600 ms apart, which is more than 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
    }

    /**
     * The type is reified so the started class can be compared by name. The intent is returned so
     * callers can read its extras or open it with `AppDriver.open`.
     */
    private inline fun <reified A : Activity> opens(home: Activity, view: View): android.content.Intent {
        tap(view)
        val intent = AppDriver.nextStarted(home)
        assertEquals(A::class.java.name, intent.component!!.className)
        return intent
    }

    /**
     * The activity's manager is checked first, then the tab's child manager, because a sheet may
     * be shown from either. `T` is erased, so a sheet of the wrong type fails only where the
     * caller uses it as its declared type.
     */
    private fun <T> sheet(home: HomeActivity, tab: HomeFragment): T = AppDriver.waitFor {
        @Suppress("UNCHECKED_CAST")
        (home.supportFragmentManager.findFragmentByTag("BottomSheet") ?: tab.childFragmentManager.findFragmentByTag("BottomSheet")) as T?
    }

    @Test
    fun accountTabShowsTheProfileAndCopiesTheId() {
        val (home, tab) = home()
        with(tab.binding) {
            assertEquals("Neha Singh", userName.text)
            assertEquals("ID:1004", userId.text)
            // The age comes from the same helper applied to the seeded birth date, so the check
            // holds whatever today's date is.
            assertEquals(DateUtils.findAge("1996-04-20").toString(), userAge.text)
            assertEquals("Level 4", userLevel.text)
            assertEquals("India", countryName.text)
            assertEquals(View.VISIBLE, countryLayout.visibility)
            assertEquals(home.getString(R.string.my_vip), becomeVipText.text)
            // The pattern takes singular and plural forms, for example "1 Year 2 Months left".
            assertTrue(timeLeftInVipTxt.text.matches(Regex("\\d+ Years? \\d+ Months? left")))
            // The balance, on the tab and in the home's top bar.
            assertEquals("320", availableBalance.text)
            assertEquals("320", home.findViewById<android.widget.TextView>(IdResources.homeBalance).text)
            // The copied text is the bare id, without the "ID:" prefix that is shown on screen.
            tap(userId)
        }
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("1004", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun accountTabCollectsOnlyWhileItsViewLives() {
        val (home, tab) = home()
        // A provider on the same fragment returns the tab's existing ViewModel. Its `retry` flow
        // is cast so that the number of collectors can be read.
        val retry = ViewModelProvider(tab)[AccountViewModel::class.java].retry as MutableSharedFlow<*>
        // One collector is running while the tab's view exists.
        assertEquals(1, retry.subscriptionCount.value)
        // The live tab takes its place (its view goes), and back brings a new view of it.
        home.findViewById<View>(IdResources.homeLive).performClick()
        AppDriver.waitFor { if (tab.view == null) true else null }
        // Zero here shows the collection is tied to the view's lifecycle and not to the
        // fragment's.
        assertEquals(0, retry.subscriptionCount.value)
        home.onBackPressedDispatcher.onBackPressed()
        AppDriver.waitFor { if (tab.isResumed) true else null }
        // The count is back to one, not two. Two would mean the earlier collector had outlived its
        // view.
        assertEquals(1, retry.subscriptionCount.value)
    }

    @Test
    fun accountTabOpensItsScreens() {
        val (home, tab) = home()
        with(tab.binding) {
            val edit = AppDriver.open<InputUserInfoActivity>(opens<InputUserInfoActivity>(home, editProfile))
            assertEquals("Neha Singh", edit.nameField.text.toString())
            // The gender is typed in lower case; the tab is expected to show it capitalised as
            // "Other".
            edit.genderField.setText("other")
            edit.saveBtn.performClick()
            AppDriver.waitFor { if (edit.isFinishing) true else null }
            // Back on the account tab: it reloads.
            tab.onPause(); tab.onResume()
            AppDriver.waitFor { if (userGender.text == "Other") true else null }

            val videos = AppDriver.open<VideoListActivity>(opens<VideoListActivity>(home, explainerBtn))
            // The stub server's list holds two videos.
            AppDriver.waitFor { if (videos.listView.adapter.count == 2) true else null }
            assertEquals(WebViewUrls.levelsUrl, opens<CommonWebViewActivity>(home, levelBtn).getStringExtra("url"))
            val blockList = AppDriver.open<CommonWebViewActivity>(opens<CommonWebViewActivity>(home, blockListBtn))
            assertEquals(WebViewUrls.blockListUrl, shadowOf(blockList.webView).lastLoadedUrl)
            opens<WebViewActivity>(home, reportProblemBtn)
            val chat = AppDriver.open<SupportChatActivity>(opens<SupportChatActivity>(home, supportBtn))
            assertEquals(WebViewUrls.getSupportChatUrl(1004), shadowOf(chat.webView).lastLoadedUrl)
            assertEquals("http://localhost:8080/images/u1004.png", opens<ImageShowActivity>(home, profileImageSmall).getStringExtra("pics"))
            opens<SettingsActivity>(home, settingBtn)
            // The deposit page is told where it was opened from through this extra.
            assertEquals("PROFILE_SETTINGS", opens<WalletWebViewActivity>(home, myDepositBtn).getStringExtra("TRIGGER_SOURCE"))

            val wallet = AppDriver.open<WalletTxnLogActivity>(opens<WalletTxnLogActivity>(home, myBalanceBtn))
            // The log and the balance are two answers: both are waited for.
            AppDriver.waitFor { if (wallet.binding.rv.adapter!!.itemCount == 2 && wallet.binding.balance.text.isNotEmpty()) true else null }
            assertEquals("320", wallet.binding.balance.text)

            tap(vipBtn)
            // The VIP dialog lives in the tab's parent manager under its own tag, not under
            // "BottomSheet".
            val vip = AppDriver.waitFor { tab.parentFragmentManager.findFragmentByTag("RechargeDialog") as VipRechargeDialog? }
            // The dialog's binding and web view exist only once its view has been created.
            AppDriver.waitFor { vip.view }
            assertEquals(WebViewUrls.vipTopupUrl, shadowOf(vip.binding.webView).lastLoadedUrl)
        }
    }

    @Test
    fun accountTabSheetsRateReferVerifyAndListener() {
        val (home, tab) = home()
        with(tab.binding) {
            // Rate: no stars is refused by the server; five stars hides the button for good.
            assertEquals(View.VISIBLE, rateBtn.visibility)
            tap(rateBtn)
            val rate = sheet<RateUsSheet>(home, tab)
            // Clearing the toasts makes the wait below see only the toast from this submit.
            ShadowToast.reset()
            rate.submitBtn.performClick()
            AppDriver.waitFor { ShadowToast.getTextOfLatestToast() }
            assertEquals("Rating required", ShadowToast.getTextOfLatestToast())
            rate.ratingBar.rating = 5f
            rate.submitBtn.performClick()
            // After a five-star rating the status button takes the place of the rate button.
            AppDriver.waitFor { if (rateStatusBtn.visibility == View.VISIBLE) true else null }
            assertEquals(View.GONE, rateBtn.visibility)

            assertEquals("NEHA1004", referralCode.text)
            tap(myRefCode)
            val refer = sheet<ReferSheet>(home, tab)
            refer.shareBtn.performClick()
            // The started intent wraps the share intent in `EXTRA_INTENT`, and the code is looked
            // for in that inner intent's text.
            assertTrue(AppDriver.nextStarted(home).getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
                .getStringExtra(android.content.Intent.EXTRA_TEXT)!!.contains("NEHA1004"))
            // The refer sheet is dismissed so that the next `sheet()` lookup under the same tag
            // does not find it.
            refer.dismiss()

            // Verify: the code the server sent to the number; then the button goes.
            assertEquals(View.VISIBLE, verifyBtn.visibility)
            tap(verifyBtn)
            val verify = sheet<VerifyNumberSheet>(home, tab)
            verify.numberField.setText("9000000004")
            verify.sendBtn.performClick()
            // The request id exists only after the server has answered the send.
            val requestId = AppDriver.waitFor { verify.requestId }
            // The stub server gives back the code it issued for that request.
            verify.otpField.setText(server.otpFor(requestId))
            verify.verifyBtn.performClick()
            AppDriver.waitFor { if (verifyBtn.visibility == View.GONE) true else null }

            // Listener: eligible (enough recharged) -> the number sheet -> a listener account.
            AppDriver.waitFor { if (becomeListenerParent.visibility == View.VISIBLE) true else null }
            assertTrue(listenerConfigTextView.text.startsWith("Congrats!"))
            tap(listenerConfigBtn)
            val listener = sheet<CountryCodeFragment>(home, tab)
            // The code shown comes from the account's country, which is India.
            assertEquals("+91", listener.binding.countryCodeView.tvCode.text)
            listener.binding.etNumber.setText("9000000005")
            listener.binding.btnSubmit.performClick()
            // The wait ends once the sheet is being removed or is no longer added, whichever is
            // seen first.
            AppDriver.waitFor { if (listener.isRemoving || !listener.isAdded) true else null }
            // An explicit refresh reloads the tab so it shows the new listener number, with its
            // code: +91 followed by 9000000005.
            tab.refresh()
            AppDriver.waitFor { if (listenerConfigTextView.text.contains("+919000000005")) true else null }
        }
    }
}
