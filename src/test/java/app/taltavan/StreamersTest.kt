package app.taltavan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.ui.call.CallActivity
import app.taltavan.ui.dialog.RechargeDialog
import app.taltavan.ui.login.LoginActivity
import app.taltavan.ui.user.StreamerSearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StreamersTest {
    private val server = AppDriver.server

    @After
    fun reset() {
        server.setConfig("useOldApi", false)
    }

    /** Device login from the app's start (a device the server knows, or a new one), ending on the home. */
    private fun home(deviceId: String = "streamers-new-device"): Activity {
        server.setConfig("useOldApi", true)
        val login = AppDriver.launch() as LoginActivity
        Settings.Secure.putString(login.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        login.binding.fastLoginBtn.performClick()
        return AppDriver.open(AppDriver.nextStarted(AppDriver.open<Activity>(AppDriver.nextStarted(login))))
    }

    private fun rows(rv: RecyclerView, count: Int): RecyclerView = AppDriver.waitFor {
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
        rv.takeIf { it.adapter?.itemCount == count && it.childCount == count }
    }

    private fun row(rv: RecyclerView, name: String) = (0 until rv.childCount).map { rv.getChildAt(it) }
        .first { it.findViewById<android.widget.TextView>(IdResources.name).text == name }

    private fun search(from: Activity, query: String, results: Int): StreamerSearchActivity {
        val screen = AppDriver.open<StreamerSearchActivity>(Intent(from, StreamerSearchActivity::class.java))
        AppDriver.waitFor { screen.viewModel.balance }
        screen.binding.searchBoxET.setText(query)
        rows(screen.binding.searchedItemRv, results)
        return screen
    }

    private fun recharge(screen: FragmentActivity) = AppDriver.waitFor {
        screen.supportFragmentManager.findFragmentByTag("RechargeDialog") as RechargeDialog?
    }

    private fun callStarted(screen: Activity, kind: String) {
        val intent = AppDriver.nextStarted(screen)
        assertEquals(CallActivity::class.java.name, intent.component!!.className)
        assertEquals(kind, intent.getStringExtra(CallActivity.KEY_CALL_KIND))
    }

    @Test
    fun searchFindsStreamersByNameAndTheCallButtonsFollowTheRules() {
        val screen = search(home(), "a", 7)
        assertEquals(listOf("Asha Verma", "Meera Nair", "Priya Das", "Kavya Rao", "Nisha Jain", "Zoya Khan", "Rhea Sen"),
            (0 until 7).map { screen.binding.searchedItemRv.getChildAt(it).findViewById<android.widget.TextView>(IdResources.name).text })
        // Free trial: no balance needed, the free-trial call is placed.
        row(screen.binding.searchedItemRv, "Nisha Jain").findViewById<android.view.View>(IdResources.videoBtn).performClick()
        callStarted(screen, CallActivity.KIND_FREE_TRIAL)
        // A new user's balance (0) is short of Meera's rate: the recharge dialog opens.
        row(screen.binding.searchedItemRv, "Meera Nair").findViewById<android.view.View>(IdResources.videoBtn).performClick()
        assertTrue(recharge(screen).isAdded)
    }

    @Test
    fun withEnoughBalanceTheCallIsPlaced() {
        val screen = search(home("seed-device-1002"), "meera", 1)
        screen.binding.searchedItemRv.getChildAt(0).findViewById<android.view.View>(IdResources.audioBtn).performClick()
        val intent = AppDriver.nextStarted(screen)
        assertEquals(CallActivity.KIND_NORMAL, intent.getStringExtra(CallActivity.KEY_CALL_KIND))
        assertEquals("AUDIO", intent.getStringExtra("KEY_CALL_TYPE"))
    }
}
