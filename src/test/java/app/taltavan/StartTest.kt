/*
 * Checks where the manifest's launcher ends up. With no saved auth token it reaches the login
 * screen, shows all four login buttons and sets the OTP flag. With a token saved in SharedPref
 * before launch, it reaches the home screen instead.
 */
package app.taltavan

import android.view.View
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.ui.home.HomeActivity
import app.taltavan.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun withoutSessionTheLauncherEndsOnLoginWithTheConfiguredButtons() {
        val login = AppDriver.launch() as LoginActivity
        with(login.binding) {
            assertEquals(View.VISIBLE, loginBtn.visibility)
            assertEquals(View.VISIBLE, loginBtnWhatsapp.visibility)
            assertEquals(View.VISIBLE, googleLoginBtn.visibility)
            assertEquals(View.VISIBLE, fastLoginBtn.visibility)
        }
        assertTrue(SharedPref.getBoolean(login, "OTP_LOGIN"))
        assertEquals("http://localhost:8080/web/", App.WEB_VIEW_BASE_URL)
    }

    @Test
    fun withSessionTheLauncherEndsOnHome() {
        // The token is written before launch so that the launcher finds a session on its very
        // first start.
        SharedPref.setString(AppDriver.app(), "AUTH_TOKEN", "saved-token")
        assertTrue(AppDriver.launch() is HomeActivity)
    }
}
