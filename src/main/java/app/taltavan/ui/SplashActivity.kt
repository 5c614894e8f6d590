/*
 * Launches the app: it fetches the app config, stores its flags and texts in SharedPref and in
 * App's static fields, then opens HomeActivity if an AUTH_TOKEN is saved or LoginActivity if not.
 * The fetch runs in lifecycleScope. A failed or empty response only skips saveConfig, and openNext
 * still runs. If the activity is destroyed first, the coroutine is cancelled and neither step
 * runs.
 */
package app.taltavan.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.taltavan.App
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.AppConfigModel
import app.taltavan.ui.home.HomeActivity
import app.taltavan.ui.home.HomeConstants
import com.google.gson.Gson
import app.taltavan.ui.login.LoginActivity
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The launcher: loads the app config from the server, keeps its flags for the login screen and
 * App, then opens the home when a session is saved, else the login screen.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // openNext follows the try block inside the same coroutine, so the next screen opens only
        // after the config request has finished or failed.
        lifecycleScope.launch {
            try {
                val response = (application as App).component.apiService().getAppConfig()
                // A non-successful response has a null body, so an HTTP error saves nothing, just
                // like a thrown exception.
                response.body()?.let { saveConfig(it) }
            } catch (e: Exception) {
                // Without the server the last saved flags stay in force.
                Timber.e(e)
            }
            openNext()
        }
    }

    /**
     * Each key is rewritten on every successful fetch, so the stored values follow the latest
     * config. The App fields last only while the process lives, whereas the SharedPref keys
     * persist.
     */
    private fun saveConfig(config: AppConfigModel) {
        SharedPref.setBoolean(this, "IS_LIVE", config.isLive)
        SharedPref.setBoolean(this, "OTP_LOGIN", config.otpLogin)
        SharedPref.setBoolean(this, "WHATS_APP_OTP", config.whatsAppOtp)
        SharedPref.setBoolean(this, "FIREBASE_OTP", config.firebaseOtp)
        SharedPref.setBoolean(this, "GOOGLE_LOGIN", config.googleLogin)
        SharedPref.setBoolean(this, "DEVICE_LOGIN", config.deviceLogin)
        SharedPref.setBoolean(this, "TRUE_CALLER_LOGIN", config.trueCallerLogin)
        SharedPref.setBoolean(this, "USE_OLD_API", config.useOldApi)
        SharedPref.setString(this, "PRIVACY_POLICY", config.privacyPolicy)
        SharedPref.setString(this, "TERMS_AND_CONDITIONS", config.termsAndConditions)
        SharedPref.setBoolean(this, "SHOW_USER_LOCATION", config.showUserLocation)
        // A null URL or currency sign becomes an empty string rather than null.
        App.WEB_VIEW_BASE_URL = config.webViewBaseUrl ?: ""
        App.talktimeCurrencySign = config.talktimeCurrencySign ?: ""
        App.useRupeeSign = config.useRupeeSign
        App.appLoginMedia = config.appLoginMedia
        App.sortBy = config.sortBy
        App.listType = config.listType
        App.pageSize = config.pageSize
        SharedPref.setString(this, "RTC_SCREEN_TYPE", config.rtcScreenType)
        // A null country list leaves App.countryList as it was; a non-null one, even an empty one,
        // replaces the whole list.
        config.countries?.let {
            App.countryList.clear()
            App.countryList.addAll(it)
        }
        // Streamers: themed screens, status polling and the call rules' settings.
        App.otherAppConfig = config.otherAppConfig
        App.statusApiPingEnabled = config.statusApiPingEnabled
        HomeConstants.minUserBalanceToCallInMinutes = config.minUserBalanceToCallInMinutes
        SharedPref.setBoolean(this, "HIDE_CALL_RATE", config.hideCallRate)
        SharedPref.setBoolean(this, "IS_PAYMENT_APP_MODE", config.isPaymentAppMode)
        SharedPref.setString(this, "DISCLAIMER_TEXT", config.disclaimerText)
        // Nested config objects are stored as JSON text, and a null object is passed through as
        // null; INTERNET_BANDWIDTH_CONFIG below is stored the same way.
        SharedPref.setString(this, "PRIORITY_CALL_CONFIG", config.priorityCallConfig?.let { Gson().toJson(it) })
        SharedPref.setString(this, "GRIEVANCE_FORM_URL", config.grievanceFormUrl)
        SharedPref.setString(this, "COMMUNITY_GUIDELINES", config.communityGuidelines)
        SharedPref.setString(this, "PRICING_POLICY", config.pricingPolicy)
        SharedPref.setString(this, "COMPLIANCE_STATEMENT", config.complianceStatement)
        SharedPref.setString(this, "CONTENT_MODERATION_POLICY", config.contentModerationPolicy)
        SharedPref.setBoolean(this, "NEW_GST_UI", config.newGstUi)
        SharedPref.setBoolean(this, "IS_PHONE_PE", config.isPhonePe)
        SharedPref.setBoolean(this, "IS_RAZORPAY", config.isRazorpay)
        SharedPref.setBoolean(this, "IS_EASE_BUZZ", config.isEaseBuzz)
        SharedPref.setBoolean(this, "IS_WEB_LIVE_STREAMING_ENABLED", config.isWebLiveStreamingEnabled)
        SharedPref.setString(this, "INTEREST_KEY_TEXT", config.interestKeyText)
        SharedPref.setString(this, "INTERNET_BANDWIDTH_CONFIG", config.internetBandwidthConfig?.let { Gson().toJson(it) })
    }

    private fun openNext() {
        // A null or empty token counts as logged out, the same test the ApiClient interceptor uses
        // before adding the header.
        val loggedIn = !SharedPref.getString(this, "AUTH_TOKEN").isNullOrEmpty()
        val next = if (loggedIn) HomeActivity::class.java else LoginActivity::class.java
        // CLEAR_TASK together with NEW_TASK makes the next screen the task's only activity, so
        // Back does not return to the splash.
        startActivity(Intent(this, next).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }
}
