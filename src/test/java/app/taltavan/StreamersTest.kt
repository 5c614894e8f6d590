/*
 * Drives the streamer lists from a device login through to the call decisions, with the app
 * talking to the test server that AppDriver exposes. Each test starts with home(), which switches
 * the server to its old API, sets the device ID, taps fast login and follows two started
 * activities to the home screen. tap() and AppDriver.open then move from screen to screen. rows()
 * lays out a RecyclerView and waits for an exact adapter count, and names(), row() and callSheet()
 * read or click rows from it. http() and ashaOnline() act as another device against the same
 * server, so a streamer's status can change under a list that is already open.
 */
package app.taltavan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.ui.bottomsheet.CallTypeBottomSheet
import app.taltavan.ui.call.CallActivity
import app.taltavan.ui.dialog.RechargeDialog
import app.taltavan.ui.home.HomeViewModel
import app.taltavan.ui.iconpack.AssetPackActivity
import app.taltavan.ui.login.LoginActivity
import app.taltavan.ui.other.OtherThemeListingActivity
import app.taltavan.ui.other.OthersExploreActivity
import app.taltavan.ui.other_functionality.AgeCalculatorActivity
import app.taltavan.ui.themes.CombineThemeActivity
import app.taltavan.ui.user.PremiumStreamerActivity
import app.taltavan.ui.user.StreamerSearchActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StreamersTest {
    /**
     * Settings made on this server stay set from one test to the next, which is why reset()
     * restores them after every test.
     */
    private val server = AppDriver.server

    @After
    fun reset() {
        // Puts back what the tests change: home() turns the old API on, one test shrinks the page
        // size to 2, and another sets the static new-UI flag, which would otherwise carry into
        // later tests.
        server.setConfig("useOldApi", false)
        server.setConfig("pageSize", 20)
        LoginActivity.isNewUIApp = false
    }

    /** Device login from the app's start (a device the server knows, or a new one), ending on the home. */
    private fun home(deviceId: String = "streamers-new-device"): AppCompatActivity {
        // Set before launch so that the login screen created by launch() already works against the
        // old API. reset() turns it off again.
        server.setConfig("useOldApi", true)
        val login = AppDriver.launch() as LoginActivity
        // ANDROID_ID is the identity that fast login sends. An ID the server already knows logs in
        // as that user, and an unknown one gets a new user.
        Settings.Secure.putString(login.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
        // Granted before the click, so the screens reached after login find both permissions
        // already held.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        login.binding.fastLoginBtn.performClick()
        // Login starts one screen and that screen starts the home. Each nextStarted reads the
        // intent the previous screen launched, and open brings up its activity.
        return AppDriver.open(AppDriver.nextStarted(AppDriver.open<Activity>(AppDriver.nextStarted(login))))
    }

    /** The screen a home entry (or any view) opens. */
    private fun <A : Activity> tap(from: Activity, view: View): A {
        // The click must start an activity. That activity is opened and returned as A, so a wrong
        // type parameter fails at the cast.
        view.performClick()
        return AppDriver.open(AppDriver.nextStarted(from))
    }

    /**
     * Measures the list and lays it out 1080 wide and `height` tall so it attaches child views. It
     * returns those children only once the adapter holds exactly `count` items; until then it
     * returns null, which waitFor treats as not ready. With count 0 an empty list is accepted at
     * once; otherwise at least one child must be attached. The default of 4000 fits every row of
     * these short lists, and 100 leaves most rows off screen.
     */
    private fun rows(rv: RecyclerView, count: Int, height: Int = 4000): List<View> = AppDriver.waitFor {
        rv.measure(0, 0); rv.layout(0, 0, 1080, height)
        if (rv.adapter?.itemCount == count && (count == 0 || rv.childCount > 0)) (0 until rv.childCount).map { rv.getChildAt(it) } else null
    }

    /**
     * Reads the name of each attached row in on-screen order, after rows() has confirmed the
     * count.
     */
    private fun names(rv: RecyclerView, count: Int) = rows(rv, count).map { it.findViewById<TextView>(IdResources.name).text.toString() }

    /**
     * Returns the first attached row whose name matches exactly. It throws NoSuchElementException
     * if no such row is attached, for example when the row lies outside the laid-out height.
     */
    private fun row(rv: RecyclerView, name: String) = rows(rv, rv.adapter!!.itemCount).first { it.findViewById<TextView>(IdResources.name).text == name }

    /**
     * Looks the recharge offer up by its tag in the given manager. Callers pass the activity's
     * manager or a sheet's child manager, depending on which one shows it.
     */
    private fun recharge(fm: FragmentManager) = AppDriver.waitFor { fm.findFragmentByTag("RechargeDialog") as RechargeDialog? }

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /**
     * On these screens the video button opens the call-type sheet rather than a call. Waiting for
     * the sheet's view ensures its buttons exist before click() looks them up.
     */
    private fun callSheet(screen: FragmentActivity, rv: RecyclerView, name: String): CallTypeBottomSheet {
        row(rv, name).findViewById<View>(IdResources.videoBtn).performClick()
        return AppDriver.waitFor { (screen.supportFragmentManager.findFragmentByTag("bottomSheet") as CallTypeBottomSheet?)?.takeIf { it.view != null } }
    }

    /**
     * Sends a raw request to the server from outside the app. With a body it POSTs the body as
     * JSON, and without one it is a GET. A token, if given, goes into the Authorization header
     * unchanged. The reply is parsed as a JSON object, and an error status throws from
     * getInputStream.
     */
    private fun http(path: String, body: Any?, token: String? = null): JsonObject {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        token?.let { c.setRequestProperty("Authorization", it) }
        if (body != null) { c.requestMethod = "POST"; c.doOutput = true; c.outputStream.write(Gson().toJson(body).toByteArray()) }
        return Gson().fromJson(c.inputStream.reader().readText(), JsonObject::class.java)
    }

    /** The streamer Asha (1001) logs in by OTP on her own device and sets herself online or not. */
    private fun ashaOnline(online: Boolean) {
        // Runs the whole OTP flow as the streamer: it requests an OTP, reads it back from the
        // server's stub endpoint, verifies it to get a token, then saves the online setting under
        // that token.
        val id = http("api/v1/auth/otp", mapOf("mobile" to "9876543210", "countryCode" to "+91"))["requestId"].asString
        val otp = http("stub/otp?requestId=$id", null)["otp"].asString
        val token = http("api/v1/auth/otp/verify", mapOf("requestId" to id, "otp" to otp))["authToken"].asString
        http("api/v1/user/settings", mapOf("name" to "online", "value" to online), token)
    }

    @Test
    fun popularListPagesPollsTheStatusAndAsksForARechargeWhenShort() {
        // With a page size of 2, the three popular streamers span two pages.
        server.setConfig("pageSize", 2)
        val home = home()
        val list = tap<PremiumStreamerActivity>(home, home.findViewById(IdResources.homePopular))
        assertEquals(listOf("Asha Verma", "Meera Nair"), names(list.binding.rv, 2))
        // Scrolling to the end loads the next page.
        rows(list.binding.rv, 2, height = 100)
        // The line above laid the list out only 100 pixels tall, so a 300-pixel scroll reaches its
        // end, and the list asks for page two, which holds the third streamer.
        list.binding.rv.scrollBy(0, 300)
        // Waits for the adapter to grow from 2 to 3 items. The new name is then read from the view
        // model, because the third row may not be laid out.
        AppDriver.waitFor { list.binding.rv.adapter!!.itemCount.takeIf { it == 3 } }
        assertEquals("Priya Das", list.viewModel.premiumStreamerList[2].name)
        // Asha goes offline: the next status poll shows it.
        ashaOnline(false)
        try {
            // Advances the main looper's clock past one poll interval, so the status poll runs
            // without real waiting. The extra 100 ms covers a poll scheduled just after the
            // change.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HomeViewModel.STATUS_POLL_MS + 100))
            AppDriver.waitFor { row(list.binding.rv, "Asha Verma").findViewById<TextView>(IdResources.statusText).text.takeIf { it == "Offline" } }
        } finally {
            // Runs even if the check fails, so that the shared server has the streamer online
            // again for the other tests.
            ashaOnline(true)
        }
        // A new user's balance (0) is short of Meera's rate.
        AppDriver.waitFor { list.viewModel.balance }
        // The balance has to be loaded first. A new user's 0 is below this streamer's rate, so the
        // video button opens the recharge dialog instead of a call.
        row(list.binding.rv, "Meera Nair").findViewById<View>(IdResources.videoBtn).performClick()
        assertTrue(recharge(list.supportFragmentManager).isAdded)
    }

    private fun search(from: Activity, query: String, results: Int): StreamerSearchActivity {
        // Opens the search screen directly and waits for the balance that the call buttons depend
        // on. It then types the query and waits for exactly `results` rows.
        val screen = AppDriver.open<StreamerSearchActivity>(Intent(from, StreamerSearchActivity::class.java))
        AppDriver.waitFor { screen.viewModel.balance }
        screen.binding.searchBoxET.setText(query)
        rows(screen.binding.searchedItemRv, results)
        return screen
    }

    /**
     * Checks that the next started activity is the call screen with the expected kind. It returns
     * the intent so that the caller can open it or read more extras.
     */
    private fun callStarted(screen: Activity, kind: String): Intent {
        val intent = AppDriver.nextStarted(screen)
        assertEquals(CallActivity::class.java.name, intent.component!!.className)
        assertEquals(kind, intent.getStringExtra(CallActivity.KEY_CALL_KIND))
        return intent
    }

    @Test
    fun searchFindsStreamersByNameAndTheCallButtonsFollowTheRules() {
        // On a new device's login, the query "a" matches seven streamers, listed in this order.
        val screen = search(home(), "a", 7)
        assertEquals(listOf("Asha Verma", "Meera Nair", "Priya Das", "Kavya Rao", "Nisha Jain", "Zoya Khan", "Rhea Sen"),
            names(screen.binding.searchedItemRv, 7))
        // Free trial: no balance needed, the free-trial call is placed.
        row(screen.binding.searchedItemRv, "Nisha Jain").findViewById<View>(IdResources.videoBtn).performClick()
        // A free-trial streamer needs no balance, so even the new user's 0 starts a call.
        callStarted(screen, CallActivity.KIND_FREE_TRIAL)
        // Short balance: the recharge dialog opens instead of a call.
        row(screen.binding.searchedItemRv, "Meera Nair").findViewById<View>(IdResources.videoBtn).performClick()
        // With the same zero balance, a streamer without a free trial gets the recharge dialog and
        // no call.
        assertTrue(recharge(screen.supportFragmentManager).isAdded)
    }

    @Test
    fun withEnoughBalanceTheCallIsPlaced() {
        // This seeded device logs in as a user whose balance covers the streamer's audio rate.
        val screen = search(home("seed-device-1002"), "meera", 1)
        rows(screen.binding.searchedItemRv, 1)[0].findViewById<View>(IdResources.audioBtn).performClick()
        val audio = callStarted(screen, CallActivity.KIND_NORMAL)
        // The call type is read by its literal extra key.
        assertEquals("AUDIO", audio.getStringExtra("KEY_CALL_TYPE"))
        // The rate the search listed is the one charged: it rings with no rate-change dialog.
        val meera = AppDriver.open<CallActivity>(audio)
        // Waits until videoId leaves -1, the value it holds before the call is set up.
        AppDriver.waitFor { if (meera.videoId != -1L) true else null }
        // No shown dialog carries a continue button, so no rate-change prompt appeared. The rate
        // the search listed was the one used.
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().none { it.findViewById<View>(IdResources.btn_continue) != null })
        meera.binding.hangupBtn.performClick()
        // The first call screen must finish before the next call is placed from the same search
        // screen.
        AppDriver.waitFor { if (meera.isFinishing) true else null }
        // Zoya is on a promotion: her video call is the promotional one, at her promotional rate.
        screen.binding.searchBoxET.setText("zoya")
        // Typing a new query refreshes the rows. The outer wait covers the moment when the old row
        // is still attached with the new count.
        val zoya = AppDriver.waitFor { rows(screen.binding.searchedItemRv, 1).firstOrNull { it.findViewById<TextView>(IdResources.name).text == "Zoya Khan" } }
        zoya.findViewById<View>(IdResources.videoBtn).performClick()
        val ringing = AppDriver.open<CallActivity>(callStarted(screen, CallActivity.KIND_PROMOTIONAL))
        AppDriver.waitFor { if (ringing.videoId != -1L) true else null }
        // The ringing screen shows the promotional rate, not the regular one.
        assertEquals("6.0/min", ringing.binding.userCoin.text.toString())
        ringing.binding.hangupBtn.performClick()
        AppDriver.waitFor { if (ringing.isFinishing) true else null }
    }

    @Test
    fun myLanguagesShowsTheStreamersOfTheLanguagePicked() {
        val home = home("streamers-languages-device")
        home.findViewById<View>(IdResources.homeMyLanguages).performClick()
        // Built through its own controller, rather than AppDriver.open, so that the test can
        // pause, stop and restart it.
        val screen = Robolectric.buildActivity(PremiumStreamerActivity::class.java, AppDriver.nextStarted(home)).setup()
        val list = screen.get()
        list.binding.chooseLanguage.performClick()
        // Sent to the background before the sheet shows: it shows once the screen is back.
        screen.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        screen.start().resume()
        val sheet = AppDriver.waitFor { list.supportFragmentManager.findFragmentByTag("BottomSheet")?.view }
        val chips = sheet.findViewById<ChipGroup>(IdResources.languageGroupList)
        // The language chips load asynchronously. The chip is matched by the start of its text and
        // clicked once it exists.
        AppDriver.waitFor { (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.firstOrNull { it.text.startsWith("Tamil") } }.performClick()
        sheet.findViewById<View>(IdResources.saveBtn).performClick()
        // (the count is read in each try: the first list may still show while the save is answered)
        AppDriver.waitFor { if (list.binding.rv.adapter!!.itemCount == 1 && names(list.binding.rv, 1) == listOf("Meera Nair")) true else null }
    }

    @Test
    fun filterSheetsKeepTheChoiceForTheListsAndOpenTheSearch() {
        val home = home()
        home.findViewById<View>(IdResources.homeFilter).performClick()
        // The filter sheet opens as a fragment on the home screen itself, and the chips are read
        // from its view.
        var sheet = AppDriver.waitFor { home.supportFragmentManager.findFragmentByTag("FilterBottomSheet")?.view }
        // Reads `sheet` when called, so after `sheet` is reassigned it searches the new view.
        // Chips are matched by the start of their text and waited for.
        val chip = { group: Int, text: String ->
            AppDriver.waitFor { sheet.findViewById<ChipGroup>(group).let { g -> (0 until g.childCount).map { g.getChildAt(it) as Chip } }.firstOrNull { it.text.startsWith(text) } }
        }
        // With no filter saved yet, Remove is hidden.
        assertEquals(View.GONE, sheet.findViewById<View>(IdResources.removeBtn).visibility)
        chip(IdResources.languageGroupList, "Tamil").performClick()
        // View All shows every country to pick from, Close the popular ones again.
        chip(IdResources.countryGroupList, "India")
        val viewAll = sheet.findViewById<View>(IdResources.viewHideAllCountries)
        // The same button toggles. The first click lists every country, so one outside the popular
        // set appears. The second click returns to the popular set of two chips.
        viewAll.performClick()
        chip(IdResources.countryGroupList, "Nepal")
        viewAll.performClick()
        AppDriver.waitFor { sheet.findViewById<ChipGroup>(IdResources.countryGroupList).childCount.takeIf { it == 2 } }
        chip(IdResources.countryGroupList, "India").performClick()
        // Once choices are made, the button reads APPLY.
        assertEquals("APPLY", sheet.findViewById<TextView>(IdResources.applyBtn).text)
        val list = tap<PremiumStreamerActivity>(home, sheet.findViewById(IdResources.applyBtn))
        assertEquals(listOf("Meera Nair"), names(list.binding.rv, 1))
        // The choice is saved and can be read back from the home after the filtered list has
        // opened. The second sheet relies on it.
        assertEquals(app.taltavan.data.model.FilterSelection(3, null, null, "IN"), HomeViewModel.savedFilter(home))
        // The tabbed sheet (new-UI builds) shows the kept choice; Remove clears it; its search box opens the search.
        LoginActivity.isNewUIApp = true
        home.findViewById<View>(IdResources.homeFilter).performClick()
        // Runs the pending main-thread work so that the new sheet is committed before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        sheet = AppDriver.waitFor { home.supportFragmentManager.findFragmentByTag("FilterBottomSheet")?.view }
        // Remove is visible now because a filter is saved.
        assertEquals(View.VISIBLE, sheet.findViewById<View>(IdResources.removeBtn).visibility)
        sheet.findViewById<View>(IdResources.searchBox).performClick()
        assertEquals(StreamerSearchActivity::class.java.name, AppDriver.nextStarted(home).component!!.className)
        // Remove opens the unfiltered list of three streamers and clears the saved filter.
        assertEquals(3, names(tap<PremiumStreamerActivity>(home, sheet.findViewById(IdResources.removeBtn)).binding.rv, 3).size)
        assertEquals(null, HomeViewModel.savedFilter(home))
    }

    /**
     * Clicks a view inside the sheet; requireView throws if the sheet has no view.
     */
    private fun click(sheet: CallTypeBottomSheet, id: Int) = sheet.requireView().findViewById<View>(id).performClick()

    @Test
    fun callTypeSheetChecksDisabledBusyOfflineAndBalance() {
        // Neha (robolectric-device-1) has made her first recharge.
        val home = home("robolectric-device-1")
        // Waits until login has recorded this seeded user's first recharge. Before it, the sheet
        // offers a recharge instead of checking the streamer.
        AppDriver.waitFor { SharedPref.getBoolean(home, "FIRST_RECHARGE_DONE").takeIf { it } }
        val themes = tap<CombineThemeActivity>(home, home.findViewById(IdResources.homeThemes))
        // The themes screen first lists the first tag's streamers.
        assertEquals(listOf("Asha Verma", "Meera Nair", "Nisha Jain", "Rhea Sen"), names(themes.binding.recyclerView, 4))
        click(callSheet(themes, themes.binding.recyclerView, "Rhea Sen"), IdResources.videoCallBtn)
        // This streamer has video calls disabled, so the sheet only shows a toast.
        assertEquals(themes.getString(R.string.videoCallDisabled), toast())
        // The second tag's streamers.
        rows(themes.binding.tagRecyclerView, 2)[1].performClick()
        val second = listOf("Meera Nair", "Priya Das", "Kavya Rao", "Zoya Khan")
        AppDriver.waitFor { names(themes.binding.recyclerView, 4).takeIf { it == second } }
        var sheet = callSheet(themes, themes.binding.recyclerView, "Priya Das")
        click(sheet, IdResources.videoCallBtn)
        // A busy streamer gets a toast naming them and no call.
        assertEquals("Priya Das is busy", toast())
        // Priority call to a busy streamer with this screen's balance (0): the recharge offer.
        click(sheet, IdResources.priorityCallBtn)
        // Here the recharge offer is added to the sheet's child fragment manager, not the
        // activity's.
        assertTrue(recharge(sheet.childFragmentManager).isAdded)
        sheet.dismiss()
        // A priority config without its multiplier: the call fails and nothing more is offered.
        SharedPref.setString(themes, "PRIORITY_CALL_CONFIG", """{"enabledForUser":true,"minimumDurationSeconds":120}""")
        sheet = callSheet(themes, themes.binding.recyclerView, "Priya Das")
        click(sheet, IdResources.priorityCallBtn)
        assertEquals("Priority Call Failed", toast())
        // Commits pending child transactions so that a dialog queued by the click would be found.
        // The null below then shows that none was added.
        sheet.childFragmentManager.executePendingTransactions()
        assertEquals(null, sheet.childFragmentManager.findFragmentByTag("RechargeDialog"))
        click(callSheet(themes, themes.binding.recyclerView, "Kavya Rao"), IdResources.videoCallBtn)
        assertEquals("Kavya Rao is offline", toast())
        // An available streamer: this screen offers a recharge at her rate (it places no call).
        sheet = callSheet(themes, themes.binding.recyclerView, "Meera Nair")
        // For an available streamer, this screen offers a recharge at their rate instead of
        // placing a call. It records 4.0 as the last rate shown to the user.
        click(sheet, IdResources.audioCallBtn)
        assertTrue(recharge(themes.supportFragmentManager).isAdded)
        assertEquals(4.0, App.lastCallRatePriceSeenByUser, 0.0)
    }

    @Test
    fun exploreOpensTagListingsTheAgeCalculatorAndAssetPacks() {
        val home = home()
        val explore = tap<OthersExploreActivity>(home, home.findViewById(IdResources.homeExplore))
        assertEquals("Talk to people who share your interests.", explore.binding.exploreAppText.text)
        // The explore screen lists two tags, and the second one is opened.
        val tags = rows(explore.binding.exploreTagList, 2)
        assertEquals("Friendly chat", tags[1].findViewById<TextView>(IdResources.tagName).text)
        val listing = tap<OtherThemeListingActivity>(explore, tags[1])
        assertEquals("Friendly chat", listing.binding.toolbarTitle.text)
        assertEquals(listOf("Meera Nair", "Priya Das", "Kavya Rao", "Zoya Khan"), names(listing.binding.recyclerView, 4))
        // Before the first recharge a call asks for one.
        click(callSheet(listing, listing.binding.recyclerView, "Meera Nair"), IdResources.videoCallBtn)
        assertTrue(recharge(listing.supportFragmentManager).isAdded)
        // This screen knows no balance: a priority call fails and the sheet closes.
        val sheet = callSheet(listing, listing.binding.recyclerView, "Priya Das")
        click(sheet, IdResources.priorityCallBtn)
        assertEquals("Priority Call Failed", toast())
        // The two other-function entries start the age calculator and the asset pack screen. Only
        // the started intents are checked, not the screens.
        explore.binding.vwOtherFunc.performClick()
        assertEquals(AgeCalculatorActivity::class.java.name, AppDriver.nextStarted(explore).component!!.className)
        explore.binding.vwOtherFuncOther.performClick()
        assertEquals(AssetPackActivity::class.java.name, AppDriver.nextStarted(explore).component!!.className)
    }
}
