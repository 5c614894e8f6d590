package app.taltavan

import android.app.Activity
import android.content.Intent
import android.view.View
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.ui.bottomsheet.UserMoreBottomSheet
import app.taltavan.ui.call.CallActivity
import app.taltavan.ui.chatNew.ChatActivity
import app.taltavan.ui.home.StreamerDetailActivity
import app.taltavan.ui.login.LoginActivity
import app.taltavan.ui.user.SearchUserActivity
import app.taltavan.ui.user.UserDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsUsersTest {
    private val server = AppDriver.server

    @After
    fun reset() = server.setConfig("useOldApi", false)

    /** Logs in with the device (as LoginTest does) and follows the app to its home. */
    private fun login(): Activity {
        server.setConfig("useOldApi", true)
        val login = AppDriver.launch() as LoginActivity
        login.binding.fastLoginBtn.performClick()
        val splash = AppDriver.open<Activity>(AppDriver.nextStarted(login))
        return AppDriver.open(AppDriver.nextStarted(splash))
    }

    private fun myId(activity: Activity) = SharedPref.getString(activity, "ACCOUNT_ID")!!.toLong()

    /** Taps the view and waits for the toast it brings. */
    private fun toastAfter(view: View): String {
        ShadowToast.reset()
        view.performClick()
        return AppDriver.waitFor { ShadowToast.getTextOfLatestToast() }
    }

    @Test
    fun userSearchChecksTheIdThenOpensTheProfile() {
        val home = login()
        val search = AppDriver.open<SearchUserActivity>(Intent(home, SearchUserActivity::class.java))
        val b = search.binding
        assertEquals("Search id required", toastAfter(b.btnS))
        b.userId.setText("12a")
        assertTrue(toastAfter(b.btnS).startsWith("Error: java.lang.NumberFormatException"))
        b.userId.setText("999999")
        assertEquals("Error: User not found", toastAfter(b.btnS))
        b.userId.setText("1001")
        b.btnS.performClick()
        AppDriver.waitFor { b.userName.text.toString().ifEmpty { null } }
        assertEquals("Asha Verma" to "Yes", b.userName.text.toString() to b.streamer.text.toString())
        b.searchedUserResultView.performClick()
        val streamer = AppDriver.nextStarted(search)
        assertEquals(StreamerDetailActivity::class.java.name to 1001L, streamer.component!!.className to streamer.getLongExtra("id", 0))
        b.userId.setText("1002")
        b.btnS.performClick()
        AppDriver.waitFor { if (b.streamer.text == "No") true else null }
        b.searchedUserResultView.performClick()
        val user = AppDriver.nextStarted(search)
        assertEquals(UserDetailsActivity::class.java.name to 1002L, user.component!!.className to user.getLongExtra("userId", 0))
    }

    @Test
    fun userDetailsFollowSayHiThenChatCallMoreAndMap() {
        val home = login()
        val intent = Intent(home, UserDetailsActivity::class.java).putExtra("userId", 1002L)
        val details = AppDriver.open<UserDetailsActivity>(intent)
        val b = details.binding
        AppDriver.waitFor { b.userName.text.toString().ifEmpty { null } }
        assertEquals(listOf("Ravi Kumar", "31", "+ Follow", "Say Hi", "Lvl 3"),
            listOf(b.userName, b.userAge, b.followBtn, b.btnText, b.userLevel).map { it.text.toString() })
        assertEquals(View.VISIBLE, b.mapContainer.visibility)
        b.followBtn.performClick()
        assertEquals("Following", b.followBtn.text)
        b.messageBtn.performClick()
        AppDriver.waitFor { if (b.btnText.text == "Message") true else null }
        // The server keeps the follow and the chat: the profile opened again shows both.
        val again = AppDriver.open<UserDetailsActivity>(intent).binding
        AppDriver.waitFor { if (again.followBtn.text == "Following" && again.btnText.text == "Message") true else null }
        b.messageBtn.performClick()
        assertEquals(ChatActivity::class.java.name, AppDriver.nextStarted(details).component!!.className)
        assertEquals("Ravi Kumar", App.chatTitle)
        b.videoCallBtn.performClick()
        val call = AppDriver.nextStarted(details)
        assertEquals(CallActivity::class.java.name, call.component!!.className)
        b.more.performClick()
        AppDriver.waitFor { details.supportFragmentManager.fragments.firstOrNull { it is UserMoreBottomSheet } }
    }
}
