/*
 * Drives the app through its screens under Robolectric, against the server that AppDriver holds,
 * and checks what each tap leads to: the Intents started, the toasts shown, the dialogs and the
 * user the server sends back. Each test starts from home(), which logs in and reaches the home
 * tab; settings() goes on from that tab. The helpers opens, toastAfter, saved and confirm each
 * pair one tap with the check that follows it. Server config and ClickGuard's static timestamp
 * outlive a single test, so reset() puts both back after every test.
 */
package app.taltavan

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import androidx.appcompat.app.AlertDialog
import app.taltavan.common.utils.ClickGuard
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.User
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.bottomsheet.InterestLanguageBottomSheet
import app.taltavan.ui.bottomsheet.LanguageSelectionBottomSheet
import app.taltavan.ui.bottomsheet.UserMoreBottomSheet
import app.taltavan.ui.call.CallActivity
import app.taltavan.ui.chatNew.ChatActivity
import app.taltavan.ui.chatNew.SupportChatActivity
import app.taltavan.ui.home.HomeActivity
import app.taltavan.ui.home.HomeConstants
import app.taltavan.ui.home.HomeFragment
import app.taltavan.ui.home.StreamerDetailActivity
import app.taltavan.ui.misc.AccountSettingsActivity
import app.taltavan.ui.misc.BlockListActivity
import app.taltavan.ui.misc.SettingsActivity
import app.taltavan.ui.misc.WebViewActivity
import app.taltavan.ui.user.SearchUserActivity
import app.taltavan.ui.user.UserDetailsActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Robolectric runs the Android classes on the JVM, and its shadows of Looper, Dialog and Toast
 * record the state these tests read and drive.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsUsersTest {
    private val server = AppDriver.server

    /**
     * Runs after every test: home() turns useOldApi on, so it is turned off here, and ClickGuard's
     * lastClick is set to zero so the first tap of the next test is not dropped as a repeat.
     */
    @After
    fun reset() {
        server.setConfig("useOldApi", false)
        // setLong(null, ...) works only because lastClick is a static field, and it is private,
        // hence the reflection.
        ClickGuard::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(null, 0L)
    }

    /** The device login (device: the seeded account 1004 unless another is named), then the home. */
    private fun home(device: String? = null): Pair<HomeActivity, HomeFragment> {
        server.setConfig("useOldApi", true)
        val login = AppDriver.launch()
        // ANDROID_ID is written before the fast-login tap, so the login is made as this device,
        // and a later home() with the same id returns to the same account.
        device?.let { Settings.Secure.putString(login.contentResolver, Settings.Secure.ANDROID_ID, it) }
        login.findViewById<View>(IdResources.fast_login_btn).performClick()
        // Each activity's started Intent is opened in turn: login, then splash, then home.
        val splash = AppDriver.open<Activity>(AppDriver.nextStarted(login))
        val home = AppDriver.open<HomeActivity>(AppDriver.nextStarted(splash))
        // The cast fails the test at once if no fragment is tagged "HomeFragment".
        return home to home.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
    }

    /** The account tab's settings button, tapped as a person would (ClickGuard: one tap per half second). */
    private fun settings(home: HomeActivity, tab: HomeFragment): SettingsActivity {
        // 600 ms is more than the 500 ms guard window, so this tap counts even right after an
        // earlier one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        tab.binding.settingBtn.performClick()
        val settings = AppDriver.open<SettingsActivity>(AppDriver.nextStarted(home))
        // Waits until the details state holds a value, that is until the user has loaded; the idle
        // that follows lets posted UI updates run so the boxes show it.
        AppDriver.waitFor { settings.homeViewModel.detailsState.value }
        shadowOf(Looper.getMainLooper()).idle()
        return settings
    }

    /**
     * A is reified so its class name can be compared; component!! fails if the started Intent
     * names no class.
     */
    private inline fun <reified A : Activity> opens(from: Activity, view: View): Intent {
        view.performClick()
        val intent = AppDriver.nextStarted(from)
        assertEquals(A::class.java.name, intent.component!!.className)
        return intent
    }

    /** Taps the view and waits for the toast it brings. */
    private fun toastAfter(view: View): String {
        // Clearing the old toasts keeps one shown earlier from satisfying the wait.
        ShadowToast.reset()
        view.performClick()
        return AppDriver.waitFor { ShadowToast.getTextOfLatestToast() }
    }

    /** Waits for the server's answer to the last change (the user it sends back). */
    private fun saved(settings: SettingsActivity, check: (User) -> Boolean) =
        AppDriver.waitFor { settings.homeViewModel.detailsState.value?.user?.takeIf(check) }

    /** Taps a box that asks first: it stays unticked until the answer is yes. */
    private fun confirm(box: CompoundButton, yes: () -> Unit) {
        box.performClick()
        assertFalse(box.isChecked)
        yes()
        // The idle lets the confirmed change reach the box before it is checked as ticked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(box.isChecked)
    }

    /**
     * Takes the most recent dialog Robolectric saw, which must be an AlertDialog, and taps its
     * positive button.
     */
    private fun sayYes() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun settingsAreSavedOnTheServerAndOpenTheirScreens() {
        val (home, tab) = home()
        assertEquals("http://localhost:8080/web/grievance-form", opens<WebViewActivity>(home, tab.binding.reportProblemBtn).getStringExtra("url"))
        // Waits for the stored subscription flag, so the check of activeSubscriptions below does
        // not depend on timing.
        AppDriver.waitFor { if (SharedPref.getBoolean(home, "USER_SUBSCRIPTION_EXISTS")) true else null }
        val settings = settings(home, tab)
        var b = settings.binding
        // The config's policy links, the active subscription of a VIP, the pom's version.
        assertEquals(listOf("pricing-policy", "community-guidelines", "compliance-statement", "content-moderation-policy"),
            listOf(b.pricingPolicyBtn, b.communityGuidelines, b.complianceStatement, b.contentModerationPolicy)
                .map { opens<WebViewActivity>(settings, it).getStringExtra("url")!!.substringAfterLast('/') })
        assertEquals(View.VISIBLE, b.activeSubscriptions.visibility)
        assertEquals("v1.0.0 (1)", b.versionInfo.text.toString())
        // The starting DND state comes from the server; unticking first means confirm starts from
        // an unticked box, and the server then reports the user online.
        if (b.userDndCheckbox.isChecked) {
            // Unticking DND goes online without asking.
            b.userDndCheckbox.performClick()
            saved(settings) { it.online }
        }
        // Ticking DND asks first; once confirmed, the user sent back is offline.
        confirm(b.userDndCheckbox, ::sayYes)
        saved(settings) { !it.online }
        confirm(b.noLivestreamCallCheckbox, ::sayYes)
        saved(settings) { it.noCallsDuringLivestream }
        // This confirmation is a DialogFragment tagged "textToSpeechDialog", not the latest plain
        // dialog, so it is looked up in the fragment manager.
        confirm(b.onlyPremiumUserCallCheckbox) {
            val dialog = AppDriver.waitFor { settings.supportFragmentManager.findFragmentByTag("textToSpeechDialog") as DialogFragment? }
            (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        saved(settings) { it.onlyPremiumUsers }
        // These four toggle without a question; each box is paired with the User flag that must
        // come back true after one tap.
        val switches = listOf<Pair<CompoundButton, (User) -> Boolean>>(b.randomCallCheckbox to { it.randomCalls },
            b.audioCallCheckbox to { it.audioCalls }, b.ageBtn to { it.showAge }, b.cityBtn to { it.showCity })
        for ((box, field) in switches) {
            box.performClick()
            saved(settings, field)
        }
        // The grid choice shows only in the static HomeConstants.currentListViewType, not in the
        // user the server sends back.
        b.gridLay.performClick()
        assertEquals(2, HomeConstants.currentListViewType)
        // The privacy URL is whatever SharedPref holds under PRIVACY_POLICY.
        assertEquals(SharedPref.getString(settings, "PRIVACY_POLICY"), opens<WebViewActivity>(settings, b.privacyPolicyBtn).getStringExtra("url"))
        opens<BlockListActivity>(settings, b.blockListBtn)
        opens<SupportChatActivity>(settings, b.supportServiceBtn)
        opens<AccountSettingsActivity>(settings, b.deleteAccount)
        // Search stays hidden while the account is not an admin.
        assertEquals(View.GONE, b.searchBtn.visibility)
        // The server kept every choice: the screen opened again shows them (and search, for an admin).
        server.setUser(1004, "taltavanAdmin", true)
        b = settings(home, tab).binding
        // Seven values: six boxes read from the reloaded user, plus whether search is visible.
        assertEquals(listOf(true, true, true, true, true, true, true), listOf(b.userDndCheckbox, b.noLivestreamCallCheckbox,
            b.onlyPremiumUserCallCheckbox, b.randomCallCheckbox, b.ageBtn, b.cityBtn).map { it.isChecked } + (b.searchBtn.visibility == View.VISIBLE))
    }

    @Test
    fun streamerUploadsLogsThenLogsOutAndDeletesTheAccount() {
        // A device of its own gives this test a separate account; var because the test logs in
        // again later.
        var (home, tab) = home("robolectric-device-settings")
        // The account id is kept so the account made after deletion can be told apart.
        val id = SharedPref.getString(home, "ACCOUNT_ID")!!.toLong()
        val settings = settings(home, tab)
        settings.binding.logOutBtn.performClick()
        assertEquals(SplashActivity::class.java.name, AppDriver.nextStarted(settings).component!!.className)
        // Logging out clears AUTH_TOKEN as well as going back to splash.
        assertEquals(null, SharedPref.getString(settings, "AUTH_TOKEN"))
        // An operator makes the account a streamer; the next login brings the role.
        server.setUser(id, "streamer", true)
        home("robolectric-device-settings").let { home = it.first; tab = it.second }
        val streamer = settings(home, tab)
        assertEquals("Logs uploaded", toastAfter(streamer.binding.uploadLog))
        val delete = AppDriver.open<AccountSettingsActivity>(opens<AccountSettingsActivity>(streamer, streamer.binding.deleteAccount))
        // The delete button stays disabled until the confirmation text is typed.
        assertFalse(delete.binding.deleteButton.isEnabled)
        delete.binding.deleteEdt.setText("DELETE")
        delete.binding.deleteButton.performClick()
        assertEquals(SplashActivity::class.java.name, AppDriver.nextStarted(delete).component!!.className)
        // The account is gone: the same device logs in as a new user.
        home("robolectric-device-settings").let { assertTrue(SharedPref.getString(it.first, "ACCOUNT_ID")!!.toLong() != id) }
    }

    @Test
    fun userSearchChecksTheIdThenOpensTheProfile() {
        // The admin role is set before login, so the first settings screen can show search.
        server.setUser(1004, "taltavanAdmin", true)
        val (home, tab) = home()
        val settings = settings(home, tab)
        // Search becomes visible only after the user loads, hence the wait.
        AppDriver.waitFor { if (settings.binding.searchBtn.visibility == View.VISIBLE) true else null }
        val search = AppDriver.open<SearchUserActivity>(opens<SearchUserActivity>(settings, settings.binding.searchBtn))
        val b = search.binding
        // An empty id, a non-number and an unknown id each give their own toast; for "12a" only
        // the start of the toast is fixed.
        assertEquals("Search id required", toastAfter(b.btnS))
        b.userId.setText("12a")
        assertTrue(toastAfter(b.btnS).startsWith("Error: java.lang.NumberFormatException"))
        b.userId.setText("999999")
        assertEquals("Error: User not found", toastAfter(b.btnS))
        b.userId.setText("1001")
        b.btnS.performClick()
        AppDriver.waitFor { b.userName.text.toString().ifEmpty { null } }
        // 1001 is a streamer ("Yes"), so its result opens StreamerDetailActivity with extra "id";
        // 1002 below opens UserDetailsActivity with "userId".
        assertEquals("Asha Verma" to "Yes", b.userName.text.toString() to b.streamer.text.toString())
        assertEquals(1001L, opens<StreamerDetailActivity>(search, b.searchedUserResultView).getLongExtra("id", 0))
        b.userId.setText("1002")
        b.btnS.performClick()
        // userName already holds text from the earlier search, so the "No" streamer label is what
        // marks the new result.
        AppDriver.waitFor { if (b.streamer.text == "No") true else null }
        assertEquals(1002L, opens<UserDetailsActivity>(search, b.searchedUserResultView).getLongExtra("userId", 0))
    }

    @Test
    fun userDetailsFollowSayHiThenChatCallBlockAndMap() {
        val (home, _) = home()
        // The same Intent is opened twice, the second time to read back what the server kept.
        val intent = Intent(home, UserDetailsActivity::class.java).putExtra("userId", 1002L)
        val details = AppDriver.open<UserDetailsActivity>(intent)
        val b = details.binding
        AppDriver.waitFor { b.userName.text.toString().ifEmpty { null } }
        // The labels before any action: not followed, and no chat yet, so "Say Hi".
        assertEquals(listOf("Ravi Kumar", "31", "+ Follow", "Say Hi", "Lvl 3"),
            listOf(b.userName, b.userAge, b.followBtn, b.btnText, b.userLevel).map { it.text.toString() })
        assertEquals(View.VISIBLE, b.mapContainer.visibility)
        b.followBtn.performClick()
        // The follow label changes at once, while "Message" waits for the server's answer to the
        // hi.
        assertEquals("Following", b.followBtn.text)
        b.messageBtn.performClick()
        AppDriver.waitFor { if (b.btnText.text == "Message") true else null }
        // The server keeps the follow and the chat: the profile opened again shows both.
        val again = AppDriver.open<UserDetailsActivity>(intent).binding
        AppDriver.waitFor { if (again.followBtn.text == "Following" && again.btnText.text == "Message") true else null }
        // With a chat started, the same button opens ChatActivity and sets App.chatTitle to the
        // user's name.
        opens<ChatActivity>(details, b.messageBtn)
        assertEquals("Ravi Kumar", App.chatTitle)
        opens<CallActivity>(details, b.videoCallBtn)
        b.more.performClick()
        val more = AppDriver.waitFor { details.supportFragmentManager.fragments.firstOrNull { it is UserMoreBottomSheet } }
        // The second child of the sheet's root view is tapped as the block item; its toast names
        // the user.
        assertEquals("Ravi Kumar blocked", toastAfter((more.requireView() as ViewGroup).getChildAt(1)))
        val blocked = AppDriver.open<BlockListActivity>(Intent(home, BlockListActivity::class.java))
        // The block list loads from the server and holds only the blocked user.
        AppDriver.waitFor { if (blocked.binding.blockedList.adapter!!.itemCount == 1) true else null }
    }

    /**
     * The account tab's interest sheet, opened as a person would until it shows this many of the
     * user's interests chosen (closing it reloads the user).
     */
    private fun interests(tab: HomeFragment, chosen: Int): InterestLanguageBottomSheet = AppDriver.waitFor {
        // Each attempt idles past ClickGuard first, since the previous attempt tapped the same
        // button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        tab.binding.interestBtn.performClick()
        val sheet = AppDriver.waitFor { tab.childFragmentManager.findFragmentByTag("BottomSheet") as InterestLanguageBottomSheet? }
        // Waits until all eight interest chips are in the group.
        val group = AppDriver.waitFor { sheet.view?.findViewById<ChipGroup>(IdResources.interestGroupList)?.takeIf { it.childCount == 8 } }
        // If the checked count differs from chosen, the sheet is dismissed and null returned, so
        // the outer wait opens it again with the reloaded user.
        sheet.takeIf { (0 until 8).count { (group.getChildAt(it) as Chip).isChecked } == chosen } ?: null.also { sheet.dismiss() }
    }

    @Test
    fun interestAndLanguageSheetsKeepTheirLimitsAndSave() {
        val (home, tab) = home()
        // Interests: each tap is saved, a sixth is refused; Save closes, and the next opening starts with the five.
        val interests = interests(tab, 0)
        val group = interests.requireView().findViewById<ChipGroup>(IdResources.interestGroupList)
        for (i in 0 until 5) (group.getChildAt(i) as Chip).performClick()
        // Chips 0 to 4 are the five allowed; the sixth, index 5, is refused with a toast.
        assertEquals("You can choose a maximum of 5 interests", toastAfter(group.getChildAt(5)))
        interests.requireView().findViewById<View>(IdResources.saveBtn).performClick()
        AppDriver.waitFor { if (!interests.isAdded) true else null }
        // Reopened, five are already checked, so even the eighth chip, index 7, is refused.
        val again = interests(tab, 5).requireView()
        assertEquals("You can choose a maximum of 5 interests", toastAfter(again.findViewById<ChipGroup>(IdResources.interestGroupList).getChildAt(7)))
        again.findViewById<View>(IdResources.hideTv).performClick()
        // hideTv records LANGUAGE_HIDE_POPUP in SharedPref.
        assertTrue(SharedPref.getBoolean(home, "LANGUAGE_HIDE_POPUP"))
        // Languages: none chosen -> toast; a choice is saved and closes the sheet, telling its listener.
        var told = false
        // Built directly with false and empty lists, this sheet shows the language chips; the
        // listener records that it was told.
        val languages = InterestLanguageBottomSheet.newInstance(false, arrayListOf(), arrayListOf())
        languages.setListener { told = true }
        languages.show(home.supportFragmentManager, "languages")
        val chips = AppDriver.waitFor { languages.view }.findViewById<ChipGroup>(IdResources.languageGroupList)
        // Three language chips show at first; viewHideAllLanguages brings the count to six.
        AppDriver.waitFor { if (chips.childCount == 3) true else null }
        val save = languages.requireView().findViewById<View>(IdResources.saveBtn)
        assertEquals("Please select atleast one language", toastAfter(save))
        languages.requireView().findViewById<View>(IdResources.viewHideAllLanguages).performClick()
        assertEquals(6, chips.childCount)
        (chips.getChildAt(3) as Chip).performClick()
        save.performClick()
        AppDriver.waitFor { if (told) true else null }
        // The account tab's language sheet saves the same way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        tab.binding.languageBtn.performClick()
        val sheet = AppDriver.waitFor { tab.childFragmentManager.fragments.firstOrNull { it is LanguageSelectionBottomSheet } as LanguageSelectionBottomSheet? }
        AppDriver.waitFor { sheet.binding.languageGroupList.adapter?.itemCount?.takeIf { it == 6 } }
        // A forced measure and layout at 1000 by 2000 makes the RecyclerView create its view
        // holders, so position 1 can be found.
        sheet.binding.languageGroupList.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        val holder = AppDriver.waitFor { sheet.binding.languageGroupList.findViewHolderForAdapterPosition(1) }
        (holder.itemView.findViewById<ChipGroup>(IdResources.languageGroupList).getChildAt(0) as Chip).performClick()
        sheet.binding.saveBtn.performClick()
        // Save closes the sheet once the choice is saved.
        AppDriver.waitFor { if (!sheet.isAdded) true else null }
    }
}
