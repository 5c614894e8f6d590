/*
 * Robolectric tests of the login screen's sign-in paths, run against the stub server with a faked
 * Truecaller profile and a simulated Google sign-in result. The paths are phone OTP by SMS or
 * WhatsApp, fast login with a code pushed to the device, device login on the old API, Google and
 * Truecaller; other tests cover the country and number hint and the configured background. Each
 * successful path is confirmed by `assertLoggedIn`, which follows login to splash to home and
 * checks that a token was saved. For OTP, `openOtpScreen` types the number and confirms the sheet.
 * `verifyOtp` then types the code the server issued and hands the OTP screen's result back to the
 * login with `receiveResult`. `resetServices` clears the server config and the Truecaller profile
 * after each test.
 */
package app.taltavan

import android.accounts.Account
import android.app.Activity
import android.app.PendingIntent
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.media3.exoplayer.ExoPlayer
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.service.FirebaseNotificationService
import app.taltavan.ui.home.HomeActivity
import app.taltavan.ui.login.LoginActivity
import app.taltavan.ui.login.PhoneVerificationActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.common.api.Status
import com.google.firebase.messaging.RemoteMessage
import com.truecaller.android.sdk.TrueProfile
import com.truecaller.android.sdk.TruecallerSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = AppDriver.server

    @After
    fun resetServices() {
        server.setConfig("useOldApi", false)
        // A null media config means later launches load no image or video background.
        server.setConfig("appLoginMedia", null)
        // This clears the profile set by the Truecaller test, so later launches start without one.
        TruecallerSDK.setDeviceProfile(null)
    }

    /**
     * Returns null when no toast has been shown since the last reset.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The login's end: SplashActivity again, which now opens the home on the saved session. */
    private fun assertLoggedIn(login: Activity) {
        // The splash is the screen the login starts once it has finished, and the home is the
        // screen the splash then starts.
        val splash = AppDriver.open<Activity>(AppDriver.nextStarted(login))
        assertTrue(AppDriver.open<Activity>(AppDriver.nextStarted(splash)) is HomeActivity)
        assertTrue(!SharedPref.getString(login, "AUTH_TOKEN").isNullOrEmpty())
    }

    private fun confirmOtpSheet(login: LoginActivity, button: View) {
        val sheet = AppDriver.waitFor { login.supportFragmentManager.findFragmentByTag("OtpConfirmationSheet") as DialogFragment? }
        // The sheet names the medium of the button that was pressed.
        val medium = if (button == login.binding.loginBtnWhatsapp) "WhatsApp" else "SMS"
        assertTrue(sheet.requireView().findViewById<TextView>(IdResources.tv_message).text.contains(medium))
        // Confirming the sheet is what sends the OTP request.
        sheet.requireView().findViewById<View>(IdResources.btn_confirm).performClick()
    }

    /** Types the number, taps the button, confirms the sheet: the OTP screen opens for its result. */
    private fun openOtpScreen(login: LoginActivity, number: String, button: View): Pair<Intent, PhoneVerificationActivity> {
        login.binding.customerId.setText(number)
        button.performClick()
        confirmOtpSheet(login, button)
        // The OTP screen is started for a result.
        val request = AppDriver.waitFor { shadowOf(login).nextStartedActivityForResult }
        // This drops the same start from the plain queue of started activities, so a later
        // `nextStarted` call (as in `assertLoggedIn`) gets the splash and not the OTP screen.
        shadowOf(login).nextStartedActivity
        return request.intent to AppDriver.open(request.intent)
    }

    /**
     * Plays the user on the OTP screen: reads the code the server sent, types it (or what otp
     * makes of it) and, once the screen closes, hands its result back to the login.
     */
    private fun verifyOtp(login: LoginActivity, number: String, button: View, otp: (String) -> String = { it }): PhoneVerificationActivity {
        val (request, screen) = openOtpScreen(login, number, button)
        // The request id stays empty until the send is answered, so the wait also waits for the
        // server.
        val requestId = AppDriver.waitFor { PhoneVerificationActivity.getRequestId(screen).ifEmpty { null } }
        // `otp` can change the code before it is typed. By default it returns the code unchanged.
        screen.binding.etOtp.setText(otp(server.otpFor(requestId)))
        // After this reset, the wait below reacts only to a toast from verification.
        ShadowToast.reset()
        screen.binding.verifyBtn.performClick()
        // The wait ends on an error toast or on the screen finishing: if there is no toast, the
        // finishing flag decides.
        AppDriver.waitFor { ShadowToast.getLatestToast() ?: if (screen.isFinishing) true else null }
        // Only a screen that has finished has a result to forward. After a failure the login gets
        // nothing.
        if (screen.isFinishing) {
            shadowOf(login).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        }
        return screen
    }

    @Test
    fun phoneOtpLoginEndsOnHome() {
        val login = AppDriver.launch() as LoginActivity
        verifyOtp(login, "9876543210", login.binding.loginBtn)
        assertLoggedIn(login)
    }

    @Test
    fun phoneOtpChecksNumberAndCode() {
        val login = AppDriver.launch() as LoginActivity
        // The country has to come in from the IP lookup before the number checks below run.
        AppDriver.waitFor { login.selectedCountryCode2Digit.ifEmpty { null } }
        login.binding.loginBtn.performClick()
        assertEquals(login.getString(R.string.toast_number_required), toast())
        login.binding.customerId.setText("98765")
        login.binding.loginBtn.performClick()
        assertEquals(login.getString(R.string.toast_invalid_number), toast())
        // The lambda always types a wrong code: if the real code is 000000 it types 111111, and
        // for any other code it types 000000.
        val screen = verifyOtp(login, "9876543210", login.binding.loginBtn) { if (it == "000000") "111111" else "000000" }
        assertEquals(login.getString(R.string.toast_error_message) + ": Invalid OTP", toast())
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun otpScreenCountsDownToResendAndFastLogin() {
        val login = AppDriver.launch() as LoginActivity
        val (request, screen) = openOtpScreen(login, "9876543210", login.binding.loginBtn)
        // At 25 s the countdown is still running and resend is hidden. After 40 s more, 65 s in
        // all, the resend link is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))
        assertTrue(screen.binding.tvTimer.text.matches(Regex("Resend OTP in \\d+")))
        assertEquals(View.VISIBLE, screen.binding.fastLoginParent.visibility)
        assertEquals(View.GONE, screen.binding.tvResend.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        assertEquals(View.VISIBLE, screen.binding.tvResend.visibility)
        // The newer device login is the login screen's: the OTP screen hands it back.
        screen.binding.fastLoginBtn.performClick()
        // The fast-login choice reaches the login only through the OTP screen's result, which is
        // handed back here by hand.
        shadowOf(login).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertEquals(View.VISIBLE, login.binding.fastLoginProgress.visibility)
        // No push token on this device yet: the server refuses and the button comes back.
        AppDriver.waitFor { if (login.binding.fastLoginProgress.visibility == View.GONE) true else null }
        assertEquals(login.getString(R.string.toast_error_message) + ": No push token", toast())
    }

    @Test
    fun whatsAppOtpLoginEndsOnHome() {
        val login = AppDriver.launch() as LoginActivity
        val screen = verifyOtp(login, "9123456780", login.binding.loginBtnWhatsapp)
        assertEquals("WHATSAPP", screen.intent.getStringExtra("medium"))
        assertLoggedIn(login)
        assertEquals("1002", SharedPref.getString(login, "ACCOUNT_ID"))
    }

    @Test
    fun fastLoginTakesTheCodePushedToTheDevice() {
        val push = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        // The service gets a push token, the same one the server later queues the message under.
        push.onNewToken("device-token-1")
        val login = AppDriver.launch() as LoginActivity
        login.binding.fastLoginBtn.performClick()
        // `firstOrNull` stays null until the server has pushed to that token, so the wait lasts
        // until the push is sent.
        val message = AppDriver.waitFor { server.takePushes("device-token-1").firstOrNull() }
        // Every value is put into the bundle as a string.
        push.onMessageReceived(RemoteMessage(Bundle().apply { message.forEach { (k, v) -> putString(k, "$v") } }))
        assertLoggedIn(login)
    }

    @Test
    fun fastLoginOnTheOldApiUsesTheDeviceId() {
        // On the old API the click logs in directly, with no push and no sheet.
        server.setConfig("useOldApi", true)
        val login = AppDriver.launch() as LoginActivity
        login.binding.fastLoginBtn.performClick()
        assertLoggedIn(login)
    }

    @Test
    fun googleLoginNeedsTheTermsThenSignsIn() {
        val login = AppDriver.launch() as LoginActivity
        login.binding.googleLoginBtn.performClick()
        assertEquals("Please accept terms and conditions.", toast())
        login.binding.termsCheckbox.isChecked = true
        login.binding.googleLoginBtn.performClick()
        // Google's sign-in screen: the account picked is kept and handed back.
        val request = shadowOf(login).nextStartedActivityForResult
        // As in `openOtpScreen`, this drops the same start from the plain queue so that
        // `assertLoggedIn` gets the splash.
        shadowOf(login).nextStartedActivity
        val account = GoogleSignInAccount.fromAccount(Account("sam@example.com", "com.google"))
        // The account is saved as the default signed-in one, and the result intent carries it
        // together with a success status.
        Storage.getInstance(login).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN)
        val result = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, result)
        assertLoggedIn(login)
        // A Google login ends on account 1003, not on 1002, which the phone-number logins reach.
        assertEquals("1003", SharedPref.getString(login, "ACCOUNT_ID"))
    }

    @Test
    fun truecallerLoginSendsTheSharedProfile() {
        TruecallerSDK.setDeviceProfile(TrueProfile().apply {
            // "+919123456780" is the WhatsApp test's number, and both logins end on account 1002.
            phoneNumber = "+919123456780"; firstName = "Ravi"; payload = "payload"; signature = "signature"
        })
        val login = AppDriver.launch() as LoginActivity
        assertEquals(View.VISIBLE, login.binding.trueCallerLoginBtn.visibility)
        login.binding.trueCallerLoginBtn.performClick()
        assertLoggedIn(login)
        assertEquals("1002", SharedPref.getString(login, "ACCOUNT_ID"))
    }

    @Test
    fun countryComesFromTheIpAndCanBePicked() {
        val login = AppDriver.launch() as LoginActivity
        AppDriver.waitFor { login.selectedCountryCode2Digit.ifEmpty { null } }
        assertEquals("IN", login.selectedCountryCode2Digit)
        login.binding.countryCodeView.root.performClick()
        val sheet = AppDriver.waitFor { login.supportFragmentManager.findFragmentByTag("CountrySelectionBottomSheet") }
        // Searching for "united" leaves three countries in the list.
        sheet.requireView().findViewById<EditText>(IdResources.etSearch).setText("united")
        val list = sheet.requireView().findViewById<RecyclerView>(IdResources.rvCountryList)
        assertEquals(3, list.adapter!!.itemCount)
        // Measuring and laying out the list makes it create its view holders. Without this, the
        // position lookup below returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppDriver.waitFor { if (login.selectedCountryCode2Digit != "IN") true else null }
        // The first match carries the code "+1".
        assertEquals("+1", login.selectedCountryCode)
        assertEquals("+1", login.binding.countryCodeView.tvCode.text.toString())
    }

    @Test
    fun phoneNumberHintFillsTheField() {
        val login = AppDriver.launch() as LoginActivity
        AppDriver.waitFor { login.selectedCountryCode2Digit.ifEmpty { null } }
        // Play services' hint sheet: the number picked comes back in its result.
        val sheet = PendingIntent.getActivity(login, 0, Intent("hint"), PendingIntent.FLAG_IMMUTABLE)
        login.phoneNumberHintIntentResultLauncher.launch(IntentSenderRequest.Builder(sheet).build())
        val request = shadowOf(login).nextStartedActivityForResult
        val result = Intent().putExtra("phone_number_hint_result", "+919876543210")
        // The success status is serialised into the result under "status", next to the picked
        // number.
        SafeParcelableSerializer.serializeToIntentExtra(Status.RESULT_SUCCESS, result, "status")
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, result)
        // The "+91" prefix is taken off, which leaves the ten-digit number.
        assertEquals("9876543210", login.binding.customerId.text.toString())
    }

    @Test
    fun loginBackgroundFollowsTheConfiguredMedia() {
        server.setConfig("appLoginMedia", mapOf("mediaType" to "IMAGE", "url" to "${server.baseUrl()}login.png"))
        val login = AppDriver.launch() as LoginActivity
        assertEquals(View.VISIBLE, login.binding.ivImageView.visibility)
        // With an image configured, the logo is hidden.
        assertEquals(View.GONE, login.binding.ivAppLogo.visibility)
        server.setConfig("appLoginMedia", mapOf("mediaType" to "VIDEO", "url" to "${server.baseUrl()}login.mp4"))
        // The second launch reads the new video config.
        val videoLogin = AppDriver.launch() as LoginActivity
        assertNotNull(videoLogin.binding.playerView.player)
        // The screen recreated (e.g. turned): the old one's player is released.
        val player = videoLogin.binding.playerView.player as ExoPlayer
        // The screen is recreated and the looper idled so that the old instance is destroyed
        // before its player is checked.
        videoLogin.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.isReleased)
    }
}
