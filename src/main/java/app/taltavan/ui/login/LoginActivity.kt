/*
 * Runs the sign-in screen. It reads saved preference flags to decide which methods to offer: a
 * phone number with an OTP sent by SMS or WhatsApp, a device-id fast login, Google sign-in and
 * Truecaller. It collects the number under per-country length rules and passes every server login
 * result to loginResponse, which stores the session in SharedPref and restarts at SplashActivity.
 * onCreate runs its setup steps in a fixed order because later steps read flags that earlier ones
 * load. The fast login shares requestId and gcmCode across initiateFastLogin, sendGcmCode, the
 * RxBus code observer and deviceLogin, which clears both after each attempt. Companion flags sort
 * builds into variants by substrings of the build's name.
 */
package app.taltavan.ui.login

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.taltavan.App
import app.taltavan.BuildConfig
import app.taltavan.R
import app.taltavan.common.utils.ClipboardUtils
import app.taltavan.common.utils.EventUtils
import app.taltavan.common.utils.LoginMedium
import app.taltavan.common.utils.RxBus
import app.taltavan.common.utils.dialog.LoginProgressDialog
import app.taltavan.common.utils.extensions.isConnected
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.helper_functions.AnalyticsHelper
import app.taltavan.common.utils.helper_functions.MediaCacheProvider
import app.taltavan.common.utils.helper_functions.TikTokHelper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.APIError
import app.taltavan.data.model.CountryModel
import app.taltavan.data.model.ErrorHandler
import app.taltavan.data.model.LoginCodeReceivedEvent
import app.taltavan.data.model.LoginModel
import app.taltavan.data.model.LoginResponse
import app.taltavan.data.model.RefererRequest
import app.taltavan.db.LocalDB
import app.taltavan.service.ApiService
import app.taltavan.service.FirebaseNotificationService
import app.taltavan.service.LoginServiceProvider
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.bottomsheet.CountrySearchBottomSheet
import app.taltavan.ui.bottomsheet.CountrySelectionListener
import app.taltavan.ui.bottomsheet.OtpConfirmationSheet
import app.taltavan.ui.home.HomeActivity
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TruecallerSDK
import com.truecaller.android.sdk.TruecallerSdkScope
import dagger.hilt.android.AndroidEntryPoint
import app.taltavan.databinding.LoginBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import retrofit2.Response
import retrofit2.awaitResponse
import timber.log.Timber
import java.util.Locale
import java.util.Objects

@AndroidEntryPoint
class LoginActivity : BaseActivity<LoginBinding>(), CountrySelectionListener {

    /**
     * Each flag is computed once, when the companion is first loaded, by case-sensitive substring
     * tests on BuildConfig values. Because they are var, any later assignment changes them for the
     * whole process. nonLiveUiType tests its groups in order, so a name that matches several
     * groups gets the first one, and a name that matches none gets DEFAULT.
     */
    companion object {
        @JvmStatic
        var showLiveDiscoverTab = false

        /**
         * True when the application id contains the fragment anywhere, not only when it equals it.
         */
        @JvmStatic
        @Suppress("KotlinConstantConditions")
        var isTaltavan = BuildConfig.APPLICATION_ID.contains("taltavan")

        @JvmStatic
        @Suppress("KotlinConstantConditions")
        var isLivpe = BuildConfig.APPLICATION_ID.contains("livpe")

        /**
         * Any build name containing one of these fragments counts. Together with loginBgImageUsed,
         * it makes manageCheckBoxColorTnC tint the terms checkbox white.
         */
        @JvmStatic
        @Suppress("KotlinConstantConditions")
        var isNewUIApp =
            BuildConfig.app_name.contains("myfriend") || BuildConfig.app_name.contains("onlinefriend") ||
                    BuildConfig.app_name.contains("efriend") || BuildConfig.app_name.contains("goodfriend") ||
                    BuildConfig.app_name.contains("talkmate") || BuildConfig.app_name.contains("onlinebaat") ||
                    BuildConfig.app_name.contains("friendconnect") || BuildConfig.app_name.contains("jive") ||
                    BuildConfig.app_name.contains("baatchit") || BuildConfig.app_name.contains("chaty") ||
                    BuildConfig.app_name.contains("mybuddy") || BuildConfig.app_name.contains("talkclub") ||
                    BuildConfig.app_name.contains("dolu") || BuildConfig.app_name.contains("kimo") ||
                    BuildConfig.app_name.contains("dudu")

        /**
         * Also selects the white checkbox tint in manageCheckBoxColorTnC.
         */
        @JvmStatic
        var loginBgImageUsed =
            BuildConfig.app_name.contains("friendclub") || BuildConfig.app_name.contains("limi")

        /**
         * A build name can fall into more than one family. For example, "himo" and "rolo" appear
         * both here in isFixyApps and in isFonoApps, so the families are not exclusive.
         */
        @JvmStatic
        @Suppress("KotlinConstantConditions")
        var isKandyApps =
            BuildConfig.app_name.contains("vaya") || BuildConfig.app_name.contains("welo") ||
                    BuildConfig.app_name.contains("divo") || BuildConfig.app_name.contains("kamet") ||
                    BuildConfig.app_name.contains("toku") || BuildConfig.app_name.contains("biko") ||
                    BuildConfig.app_name.contains("puki") || BuildConfig.app_name.contains("dobu") ||
                    BuildConfig.app_name.contains("rimo") || BuildConfig.app_name.contains("buck")

        @JvmStatic
        @Suppress("KotlinConstantConditions")
        var isFixyApps =
            BuildConfig.app_name.contains("miso") || BuildConfig.app_name.contains("kullu") ||
                    BuildConfig.app_name.contains("zoomi") || BuildConfig.app_name.contains("liva") ||
                    BuildConfig.app_name.contains("realtalk") || BuildConfig.app_name.contains("gupshup") ||
                    BuildConfig.app_name.contains("lovo") || BuildConfig.app_name.contains("zari") ||
                    BuildConfig.app_name.contains("kiva") || BuildConfig.app_name.contains("himo") ||
                    BuildConfig.app_name.contains("rolo")

        /**
         * "vuno" is listed here and in isFonoApps, so such a build reports both flags as true.
         */
        @JvmStatic
        @Suppress("KotlinConstantConditions")
        var isOdioApps =
            BuildConfig.app_name.contains("kipo") || BuildConfig.app_name.contains("cimu") ||
                    BuildConfig.app_name.contains("funa") || BuildConfig.app_name.contains("jopa") ||
                    BuildConfig.app_name.contains("huna") || BuildConfig.app_name.contains("fiko") ||
                    BuildConfig.app_name.contains("boro") || BuildConfig.app_name.contains("toco") ||
                    BuildConfig.app_name.contains("lobo") || BuildConfig.app_name.contains("nolo") ||
                    BuildConfig.app_name.contains("vuno")

        @JvmStatic
        @Suppress("KotlinConstantConditions")
        var isVliveApps =
            BuildConfig.app_name.contains("zala") || BuildConfig.app_name.contains("vugo") ||
                    BuildConfig.app_name.contains("savi") || BuildConfig.app_name.contains("vino")

        /**
         * Every fragment in this family also appears in isFixyApps or isOdioApps, so a build with
         * this flag set always has one of those set as well.
         */
        @JvmStatic
        @Suppress("KotlinConstantConditions")
        var isFonoApps =
            BuildConfig.app_name.contains("himo") || BuildConfig.app_name.contains("rolo") ||
                    BuildConfig.app_name.contains("vuno")

        // Layout variant used for non-live builds, picked by build name
        @JvmStatic
        @Suppress("KotlinConstantConditions")
        var nonLiveUiType =
            if (BuildConfig.app_name.contains("friendclub") || BuildConfig.app_name.contains("onlinefriend") ||
                BuildConfig.app_name.contains("onlinebaat") || BuildConfig.app_name.contains("goodfriend") ||
                BuildConfig.app_name.contains("talkmate") || BuildConfig.app_name.contains("zoomi") ||
                BuildConfig.app_name.contains("kamet") || BuildConfig.app_name.contains("zala") ||
                BuildConfig.app_name.contains("zari") || BuildConfig.app_name.contains("lobo") ||
                BuildConfig.app_name.contains("kipo")
            ) {
                "ONE"
            } else if (BuildConfig.app_name.contains("myfriend") || BuildConfig.app_name.contains("friendconnect") ||
                BuildConfig.app_name.contains("miso") || BuildConfig.app_name.contains("kullu") ||
                BuildConfig.app_name.contains("liva") || BuildConfig.app_name.contains("rimo") ||
                BuildConfig.app_name.contains("divo") || BuildConfig.app_name.contains("biko") ||
                BuildConfig.app_name.contains("vugo") || BuildConfig.app_name.contains("kiva") ||
                BuildConfig.app_name.contains("cimu")
            ) {
                "TWO"
            } else if (BuildConfig.app_name.contains("chaty") || BuildConfig.app_name.contains("mybuddy") ||
                BuildConfig.app_name.contains("realtalk") || BuildConfig.app_name.contains("talkclub") ||
                BuildConfig.app_name.contains("dolu") || BuildConfig.app_name.contains("jive") ||
                BuildConfig.app_name.contains("dobu") || BuildConfig.app_name.contains("limi") ||
                BuildConfig.app_name.contains("gupshup") || BuildConfig.app_name.contains("savi") ||
                BuildConfig.app_name.contains("puki") || BuildConfig.app_name.contains("fiko") ||
                BuildConfig.app_name.contains("toco") || BuildConfig.app_name.contains("funa")
            ) {
                "THREE"
            } else if (BuildConfig.app_name.contains("kimo") || BuildConfig.app_name.contains("dudu") ||
                BuildConfig.app_name.contains("vaya") || BuildConfig.app_name.contains("welo") ||
                BuildConfig.app_name.contains("buck") || BuildConfig.app_name.contains("baatchit") ||
                BuildConfig.app_name.contains("rilo") || BuildConfig.app_name.contains("efriend") ||
                BuildConfig.app_name.contains("vino") || BuildConfig.app_name.contains("boro") ||
                BuildConfig.app_name.contains("nolo") || BuildConfig.app_name.contains("jopa")
            ) {
                "FOUR"
            } else {
                "DEFAULT"
            }
    }

    /**
     * Retrofit service used both through enqueued Calls (Google, Truecaller, old device login) and
     * through direct Response calls in fetchCountryFromIp.
     */
    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var localDB: LocalDB

    /**
     * Event bus that loginCodeObservers listens on for LoginCodeReceivedEvent, which carries the
     * code for the fast login.
     */
    @Inject
    lateinit var rxBus: RxBus

    /**
     * Loaded from the OTP_LOGIN preference in fetchLoginMethods, but only when the screen is live;
     * otherwise it stays false.
     */
    var isOTPLogin = false
    /**
     * Read from WHATS_APP_OTP before the non-live early return in fetchLoginMethods, so it is
     * loaded in both modes, unlike the other method flags.
     */
    var isWhatsAppLogin = false

    /**
     * Set only after the hint picker returns a number. Until then, every time the number field
     * gains focus the picker is offered again.
     */
    private var phoneHintAutofillSheetShown = false

    /**
     * Built once when the activity is constructed and reused for every hint request.
     */
    val request = GetPhoneNumberHintIntentRequest.builder().build()

    /**
     * Does not ask for a hint straight away. It installs a focus listener, so the system number
     * picker appears only when the user taps into the number field. fetchLoginMethods calls it
     * only when SMS or WhatsApp OTP is enabled.
     */
    private fun requestPhoneNumberHint() {
        with(binding) {
            customerId.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && !phoneHintAutofillSheetShown) {
                    // The client call is asynchronous. On success it yields a PendingIntent that
                    // is handed to the launcher. On failure it is only logged, so the user can
                    // still type the number by hand.
                    Identity.getSignInClient(this@LoginActivity).getPhoneNumberHintIntent(request)
                        .addOnSuccessListener { result ->
                            try {
                                // If launching the picker throws, the error is logged and the
                                // field works as a plain text input.
                                phoneNumberHintIntentResultLauncher.launch(IntentSenderRequest.Builder(result).build())
                            } catch (e: Exception) {
                                Timber.d("Phone Number Hint failed to launch:: ${e.message}")
                            }
                        }
                        .addOnFailureListener { e ->
                            Timber.d("Phone Number Hint failed : ${e.message}")
                        }
                }
            }
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires launchers to
     * be registered before the activity reaches STARTED.
     */
    val phoneNumberHintIntentResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            val data = result.data
            // A cancelled or empty result leaves phoneHintAutofillSheetShown false, so the next
            // focus gain offers the picker again.
            if (result.resultCode == RESULT_OK && data != null) {
                phoneHintAutofillSheetShown = true
                try {
                    val phoneNumberFromIntent =
                        Identity.getSignInClient(this).getPhoneNumberFromIntent(data)
                    // Equal limits occur for India, where setPhoneNumberLength sets both to 10.
                    // The last 10 characters of the raw number are taken, so "+919876543210"
                    // becomes "9876543210".
                    if (maxMobileNumberLength == minMobileNumberLength) {
                        val filteredPhoneNumber = phoneNumberFromIntent.takeLast(minMobileNumberLength)
                        Timber.d("PHONE_NUMBER: filteredPhoneNumber: $filteredPhoneNumber")
                        binding.customerId.setText(filteredPhoneNumber)
                    } else {
                        // With a range, non-digits are stripped first and then only the last max
                        // digits are kept. With max 17 and min 4, "+44 7911 123456" becomes
                        // "447911123456" (12 digits, within the range), so the country code digits
                        // stay in the field.
                        val sb = StringBuilder()
                        phoneNumberFromIntent.forEach { char ->
                            if (char.isDigit()) {
                                sb.append(char)
                            }
                        }
                        val filteredNumber = sb.toString()
                            .takeLast(maxMobileNumberLength)
                        // Fewer digits than the minimum means the picked number cannot be used, so
                        // the user is asked to type it instead.
                        if (filteredNumber.length in minMobileNumberLength..maxMobileNumberLength) {
                            binding.customerId.setText(filteredNumber)
                        } else {
                            toast("Autofill not working, Please enter your number manually.")
                        }
                    }
                } catch (e: Exception) {
                    Timber.d("Phone Number Hint failed to launch:: ${e.message}")
                }
            }
        }

    /**
     * Created in loginInfo and null before then. signOutGsc checks it for null before using it.
     */
    var gsc: GoogleSignInClient? = null
    /**
     * Handles the Google account picker result. getResult throws ApiException when sign-in failed,
     * which sends control to the catch blocks. On success the account is read again with
     * getLastSignedInAccount and sent to the server inside lifecycleScope.
     */
    private var gsoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
                task.getResult(ApiException::class.java)
                val account = GoogleSignIn.getLastSignedInAccount(this)
                // Attribution data read from stored JSON and attached to the Google login request.
                val refererRequest = RefererRequest.getAttributionModelFromJson(this)
                lifecycleScope.launch {
                    loginWithGoogleAccount(account, refererRequest)
                }
            } catch (e: ApiException) {
                // The button is re-enabled and its spinner hidden, so the user can try again after
                // any failure.
                binding.googleLoginBtn.isEnabled = true
                binding.googleLoginProgress.visibility = View.GONE
                Timber.e(e)
                // Cancelling the picker is not treated as an error: no toast is shown.
                if (e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    return@registerForActivityResult
                }
                // Any other status code is shown to the user as its name from CommonStatusCodes.
                Toast.makeText(
                    applicationContext,
                    CommonStatusCodes.getStatusCodeString(e.statusCode),
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
                // Non-API exceptions only restore the button and show no message.
                binding.googleLoginBtn.isEnabled = true
                binding.googleLoginProgress.visibility = View.GONE
            }
        }

    // The OTP screen reports this result code to ask for a fast login
    val loginOtpLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == PhoneVerificationActivity.RESULT_FAST_LOGIN) {
                // The OTP screen's fast-login request goes through the same path as tapping the
                // fast login button.
                initiateFastLogin()
            } else if (result.resultCode == RESULT_OK) {
                // The OTP screen returns the login as JSON. It is wrapped as a successful Response
                // so that it takes the same path as direct API logins. If the extra is missing,
                // Gson returns null and loginResponse does nothing, because the body is null.
                val json = result.data?.getStringExtra("LOGIN_RESPONSE")
                loginResponse(Response.success(Gson().fromJson(json, LoginResponse::class.java)))
            }
        }

    override fun inflateLayout(layoutInflater: LayoutInflater): LoginBinding {
        return LoginBinding.inflate(layoutInflater)
    }

    /**
     * Set in onCreate from the IS_LIVE preference. When true, the screen shows only a bare number
     * field limited to 10 characters, and the country picker, fast login and Truecaller buttons
     * are hidden.
     */
    var isNotLive = false

    private var isDeviceLogin = false
    private var isGoogleLogin = false
    private var isOldLogin = false
    private var isTrueCallerLogin = false
    /**
     * Chooses the number hint text in showHint and whether ccpPhone is shown.
     */
    private var firebaseOtp = false

    /**
     * Decides which login controls are visible from stored flags. It applies the length filter
     * first, so the field has a limit even before any country is known.
     */
    private fun fetchLoginMethods() {
        setPhoneNumberLengthFilter()
        firebaseOtp = SharedPref.getBoolean(this, "FIREBASE_OTP")
        isWhatsAppLogin = SharedPref.getBoolean(this, "WHATS_APP_OTP")
        // In non-live mode the method returns early, so the Google, device, OTP and Truecaller
        // flags stay false. loginWithTrueCaller then returns without initialising the SDK.
        if (isNotLive) {
            binding.countryCodeView.root.visibility = View.GONE
            binding.inputParent.visibility = View.VISIBLE
            binding.fastLoginBtn.visibility = View.GONE
            binding.trueCallerLoginBtn.visibility = View.GONE
            binding.lineView.visibility = View.GONE
            return
        }
        isGoogleLogin = SharedPref.getBoolean(this, "GOOGLE_LOGIN")
        isDeviceLogin = SharedPref.getBoolean(this, "DEVICE_LOGIN")
        isOTPLogin = SharedPref.getBoolean(this, "OTP_LOGIN")
        isOldLogin = SharedPref.getBoolean(this, "USE_OLD_API")
        isTrueCallerLogin = SharedPref.getBoolean(this, "TRUE_CALLER_LOGIN")
        binding.ccpPhone.visibility = if (firebaseOtp && !isNotLive) View.VISIBLE else View.GONE
        showHint()
        // Visibility matrix for the number-based methods. With neither enabled, the input and its
        // buttons are hidden. With both, both buttons are shown. With one, for example OTP on and
        // WhatsApp off, the container and the SMS button are shown and the WhatsApp button is
        // hidden.
        if (!isOTPLogin && !isWhatsAppLogin) {
            binding.lineView.visibility = View.GONE
            binding.inputParent.visibility = View.GONE
            binding.userLoginButtons.visibility = View.GONE
        } else if (isOTPLogin && isWhatsAppLogin) {
            binding.loginBtn.visibility = View.VISIBLE
            binding.loginBtnWhatsapp.visibility = View.VISIBLE
        } else {
            if (isOTPLogin) {
                binding.userLoginButtons.visibility = View.VISIBLE
                binding.loginBtn.visibility = View.VISIBLE
                binding.loginBtnWhatsapp.visibility = View.GONE
            } else if (isWhatsAppLogin) {
                binding.userLoginButtons.visibility = View.VISIBLE
                binding.loginBtn.visibility = View.GONE
                binding.loginBtnWhatsapp.visibility = View.VISIBLE
            } else {
                binding.userLoginButtons.visibility = View.GONE
            }
        }
        // Unlike Google, the fast login and Truecaller buttons are only ever hidden here. When
        // their flags are on, their visibility is left as the layout sets it; loginWithTrueCaller
        // later sets the Truecaller button's visibility.
        binding.googleLoginBtn.visibility = if (isGoogleLogin) View.VISIBLE else View.GONE
        if (!isDeviceLogin) {
            binding.fastLoginBtn.visibility = View.GONE
        }
        if (!isTrueCallerLogin) {
            binding.trueCallerLoginBtn.visibility = View.GONE
        }
        // The separator is dropped when none of the alternative methods below the number field is
        // enabled.
        if (!isGoogleLogin && !isDeviceLogin && !isTrueCallerLogin) {
            binding.lineView.visibility = View.GONE
        }
        // The phone hint is only useful when one of the number-based OTP methods is on.
        if ((isWhatsAppLogin || isOTPLogin) && !isNotLive) {
            requestPhoneNumberHint()
        }
    }

    /**
     * requestId and gcmCode together gate the new fast login. initiateFastLogin calls the login
     * API only when both are non-empty; otherwise it calls sendGcmCode. deviceLogin clears both
     * after every attempt.
     */
    var requestId: String = ""
    var gcmCode: String = ""
    /**
     * Nothing in this class posts to it. Observers added in loginCodeObservers run for each posted
     * value while the activity is at least started, and are removed when it is destroyed.
     */
    val requestIdLiveData = MutableLiveData<String>()

    /**
     * Returns the install referrer, using the copy cached in the REFERRER preference when there is
     * one. Otherwise it connects to the Play install referrer service, waits up to 4000 ms for the
     * setup callback, and caches a non-null result. Any exception, including the timeout, makes it
     * return null.
     */
    private suspend fun getInstallReferrer(): String? {
        return try {
            val savedReferrer = SharedPref.getString(this, "REFERRER") ?: ""
            if (savedReferrer.isNotEmpty()) return savedReferrer

            val referrerClient = InstallReferrerClient.newBuilder(this).build()
            try {
                val completableDeferred = CompletableDeferred<Int>()
                // Completing the deferred from the setup callback turns the listener API into a
                // value that can be suspended on. A disconnect before setup does not complete it,
                // so only the timeout ends the wait in that case.
                withContext(Dispatchers.IO) {
                    referrerClient.startConnection(object : InstallReferrerStateListener {
                        override fun onInstallReferrerSetupFinished(responseCode: Int) {
                            completableDeferred.complete(responseCode)
                        }

                        override fun onInstallReferrerServiceDisconnected() {}
                    })
                }
                // withTimeout throws TimeoutCancellationException after 4000 ms. That exception is
                // an Exception, so the outer catch returns null.
                val responseCode = withTimeout(4000) {
                    completableDeferred.await()
                }
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        try {
                            // Reading the details can throw if the service connection fails, so
                            // the read is caught on its own and returns null.
                            val response = referrerClient.installReferrer
                            val referrerUrl = response?.installReferrer
                            // Only a non-null URL is cached, so a later call with a null result
                            // connects to the service again.
                            if (referrerUrl != null)
                                SharedPref.setString(this, "REFERRER", referrerUrl)
                            else
                                Timber.e("Referrer is null")
                            referrerUrl
                        } catch (e: Exception) {
                            Timber.e("Error getting referrer: ${e.message}")
                            null
                        }
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        Timber.e("Feature not supported..")
                        null
                    }
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        Timber.e("Fail to establish connection")
                        null
                    }
                    else -> {
                        null
                    }
                }
            } finally {
                // Runs on every path after the client is built, including the timeout, so the
                // service connection is never left open by this method.
                referrerClient.endConnection()
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The order matters. isNotLive must be read before onClicks, fetchLoginMethods and
     * manageLoginFlow, which branch on it. fetchLoginMethods must run before loginFlow, because
     * loginWithTrueCaller returns early unless isTrueCallerLogin has been loaded. loginInfo
     * creates gsc and the button listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isNotLive = SharedPref.getBoolean(this, "IS_LIVE")
        val referrer: String? = SharedPref.getString(this, "REFERRER")
        // The referrer is fetched in the background only when none is cached. The returned value
        // is discarded here; the useful effect is the REFERRER preference that getInstallReferrer
        // writes.
        if ((referrer ?: "").isEmpty()) lifecycleScope.launch {
            handleInstallReferrer()
        }
        initMedia()
        // The IP lookup finishes later. If it matches a country, onBottomSheetDismissed changes
        // the dialing code and the length limits after fetchLoginMethods has already applied the
        // default filter.
        setCountryCodeFromIP()
        onClicks()
        manageCheckBoxColorTnC()
        fetchLoginMethods()
        FirebaseNotificationService.fetchFCMToken(this)
        loginInfo()
        loginFlow()
        manageLoginFlow()
        loginCodeObservers()
    }

    private suspend fun handleInstallReferrer(): String? {
        return try {
            getInstallReferrer()
        } catch (e: TimeoutCancellationException) {
            Timber.e("TimeoutCancellationException ")
            null
        }
    }

    /**
     * Chooses the screen's background media from App.appLoginMedia. When that is null or has an
     * unknown type, the app logo is shown. IMAGE is loaded with Glide. VIDEO plays in a looping
     * ExoPlayer, which onDestroy releases.
     */
    private fun initMedia() {
        with(binding) {
            val appLoginMediaDto = App.appLoginMedia
            if (appLoginMediaDto == null) {
                ivImageView.visibility = View.GONE
                playerView.visibility = View.GONE
                ivAppLogo.visibility = View.VISIBLE
                return
            }
            when (appLoginMediaDto.mediaType) {
                "IMAGE" -> {
                    ivImageView.visibility = View.VISIBLE
                    playerView.visibility = View.GONE
                    ivAppLogo.visibility = View.GONE
                    Glide.with(this@LoginActivity).load(App.appLoginMedia?.url).into(ivImageView)
                }

                "VIDEO" -> {
                    // The player view's visibility is not changed in this branch; it keeps
                    // whatever the layout gives it.
                    ivImageView.visibility = View.GONE
                    playerView.setControllerAutoShow(false)
                    playerView.hideController()

                    // Decoder fallback lets Media3 try another decoder if the first one fails to
                    // initialise.
                    val renderersFactory = DefaultRenderersFactory(this@LoginActivity).setEnableDecoderFallback(true)
                        .setMediaCodecSelector(MediaCodecSelector.DEFAULT)
                    val player = ExoPlayer.Builder(this@LoginActivity, renderersFactory).build()
                    playerView.player = player
                    // The video fills the view and its edges are cropped instead of being
                    // letterboxed.
                    player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                    player.addListener(LoginPlayerListener(this@with))
                    // With a single item, REPEAT_MODE_ALL loops the same video without end.
                    player.repeatMode = Player.REPEAT_MODE_ALL
                    val cache = MediaCacheProvider.get()
                    // Reads go through a CacheDataSource on the shared MediaCacheProvider cache.
                    // Bytes already cached are served from there, and the rest are fetched over
                    // HTTP and written to the cache.
                    val mediaSource =
                        ProgressiveMediaSource.Factory(
                            CacheDataSource.Factory().setCache(cache)
                                .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
                        ).createMediaSource(
                            MediaItem.fromUri(
                                Uri.parse(
                                    App.appLoginMedia?.url ?: ""
                                )
                            )
                        )
                    player.setMediaSource(mediaSource)
                    player.prepare()
                    player.playWhenReady = true
                    player.play()
                }

                else -> {
                    ivImageView.visibility = View.GONE
                    playerView.visibility = View.GONE
                    ivAppLogo.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * CLEAR_TASK with NEW_TASK makes HomeActivity the only activity in the task, so Back cannot
     * return to this screen.
     */
    private fun goToHomeActivity() {
        val i = Intent(this, HomeActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(i)
    }

    /**
     * Same task-clearing flags as goToHomeActivity. A successful login restarts from the splash
     * screen with a fade, and this activity is finished.
     */
    private fun goToSplashScreen() {
        val intent = Intent(this, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    /**
     * Opens PhoneVerificationActivity with the number, role and medium. The "+" is removed from
     * the dialing code, so "+91" is sent as "91". The medium is passed by its enum name, such as
     * "SMS".
     */
    internal fun goToLoginScreenForStreamer(
        number: String?, type: String, medium: LoginMedium
    ) {
        val arg = Bundle().apply {
            putString("mobile", number)
            putString("loginAs", type)
            putString("medium", medium.name)
            putString("countryCode", selectedCountryCode.replace("+", ""))
        }

        val intent = Intent(this, PhoneVerificationActivity::class.java)
        intent.putExtras(arg)
        // Launched for its result: the OTP screen hands back the login or asks for a fast login.
        loginOtpLauncher.launch(intent)
    }

    /**
     * Runs loginUser on the main thread through lifecycleScope, so nothing is launched after the
     * activity is destroyed.
     */
    internal fun goToLoginScreenForUser(number: String?, medium: LoginMedium, usingLauncher: Boolean) {
        lifecycleScope.launch {
            loginUser(number, medium, usingLauncher)
        }
    }

    /**
     * Shows the spinner and blocks taps before branching. The old API logs in with the device id
     * alone. The new one needs both gcmCode and requestId, and gets them through sendGcmCode when
     * either is empty. deviceLogin's finally restores the button.
     */
    fun initiateFastLogin() {
        binding.fastLoginProgress.visibility = View.VISIBLE
        binding.fastLoginBtn.isClickable = false
        Timber.e("onResponse : $isOldLogin")
        if (isOldLogin) {
            initiateLoginWithDeviceId(ClipboardUtils.getDeviceId(this))
        } else {
            if (gcmCode.isEmpty() || requestId.isEmpty()) {
                sendGcmCode()
            } else {
                initiateLoginWithDeviceIdv1(ClipboardUtils.getDeviceId(this), requestId, gcmCode)
            }
        }
    }

    /**
     * Replaces any refererRequest already set on the model with a fresh read.
     * GoogleValidateCallback, which is given this activity, receives the server's reply.
     */
    fun initiateLoginWithGoogleFlow(gLoginModel: LoginModel) {
        binding.googleLoginProgress.visibility = View.VISIBLE
        binding.googleLoginBtn.isEnabled = false
        gLoginModel.refererRequest = RefererRequest.getAttributionModelFromJson(this)
        Timber.e("GoogleLoginModel $gLoginModel")
        apiService.validateWithGoogle(gLoginModel).enqueue(GoogleValidateCallback(this))
    }

    private fun initiateLoginWithDeviceId(deviceId: String) {
        Timber.e("countryCode $selectedCountryCode2Digit")
        val refererRequest = RefererRequest.getAttributionModelFromJson(this)
        lifecycleScope.launch {
            loginWithDeviceId(deviceId, refererRequest)
        }
    }

    /**
     * The callee takes gcmCode before requestId, so the arguments are passed in a different order
     * than this method declares them.
     */
    fun initiateLoginWithDeviceIdv1(
        deviceId: String, reqId: String?, gcmCode: String?
    ) {
        lifecycleScope.launch {
            loginWithDeviceIdV1(deviceId, gcmCode, reqId)
        }
    }

    /**
     * Created at construction and handed to the Truecaller scope in loginWithTrueCaller, so the
     * SDK reports results back to this activity.
     */
    val sdkCallback: ITrueCallback = TrueCallerCallback(this)

    /**
     * Sends the Truecaller login model to the server. TrueCallerValidateCallback, built with this
     * activity, handles the reply.
     */
    fun initiateLoginFlow(loginModel: LoginModel) {
        apiService.validateWithTrueCaller(loginModel).enqueue(TrueCallerValidateCallback(this))
    }

    /**
     * Single exit for every login path. A success with a body stores the session keys, reports
     * new-user events, and restarts at the splash screen. A success with a null body does nothing.
     * A failure shows the reason parsed from the error body, and if parsing throws, only the stack
     * trace is printed.
     */
    fun loginResponse(response: Response<LoginResponse>, withDevice: Boolean = false) {
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                SharedPref.setString(this, "ACCOUNT_ID", body.id.toString())
                SharedPref.setString(this, "USER_CREATED_AT", body.creationDate)
                SharedPref.setString(this, "AUTH_TOKEN", body.authToken)
                // The role saved here follows the server's streamer flag in the response, not the
                // "USER" type sent to the OTP screen.
                SharedPref.setString(this, "USER_ROLE", if (body.streamer) "STREAMER" else "USER")
                SharedPref.setString(this, "LOGIN_RESPONSE", Gson().toJson(body))
                SharedPref.setBoolean(this, "USER_DETAILS_AVAILABLE", !body.isEmpty())
                SharedPref.setBoolean(this, "AFTER_LOGIN", true)
                if (body.newUser) {
                    AnalyticsHelper.sendEvent("new_user", this, true)
                    EventUtils.sendEvent(this, "new_user")
                    // The match ignores case and looks for "google" anywhere in the install
                    // source, so a source such as "Google Play" also sends the extra event.
                    val installSource = SharedPref.getString(this, "INSTALL_SOURCE")
                    if (!installSource.isNullOrEmpty()) {
                        if (installSource.lowercase(Locale.ROOT).contains("google")) {
                            AnalyticsHelper.sendEvent("new_user_google", this, true)
                        }
                    }
                    SharedPref.setString(applicationContext, "ADJUST_ADVERTISEMENT_ID", "")
                    SharedPref.setString(applicationContext, "ADJUST_ADID", "")
                }
                TikTokHelper.setTikTokIdentity(body.id.toString(), null)
                // Navigation starts before the toast. The toast is still shown, because it is
                // queued with the system rather than drawn in this activity.
                goToSplashScreen()
                Toast.makeText(this, getString(R.string.toast_login_success), Toast.LENGTH_SHORT).show()
            }
        } else {
            try {
                val error: APIError = ErrorHandler.parseError(response)
                Toast.makeText(
                    this,
                    getString(R.string.toast_error_message) + ": " + error.reason,
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Holds the one RxBus subscription. loginCodeObservers disposes the old one before subscribing
     * again, and onDestroy disposes it.
     */
    private var disposable: Disposable? = null

    /**
     * Listens for fast-login codes on the main thread. With a known requestId, a matching event
     * with a non-empty code is stored and used to log in; for example, requestId "abc" accepts an
     * event for "abc" and ignores one for "xyz". Without a requestId, handling is deferred to
     * requestIdLiveData. The empty error handler swallows errors, but an error still ends the
     * RxJava subscription.
     */
    private fun loginCodeObservers() {
        val deviceId = ClipboardUtils.getDeviceId(this)
        disposable?.dispose()
        disposable = rxBus.toObservable().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ o: Any? ->
                if (o is LoginCodeReceivedEvent) {
                    if (requestId.isNotEmpty()) {
                        Timber.e("requestId %s", requestId)
                        if (o.requestId == requestId && o.gcmCode.isNotEmpty()) {
                            gcmCode = o.gcmCode
                            initiateLoginWithDeviceIdv1(deviceId, requestId, o.gcmCode)
                            loginProgressDialog?.dismiss()
                        }
                    } else {
                        Timber.e("requestId empty")
                        // The observer is tied to this activity's lifecycle. Every time a value is
                        // posted it calls sendLoginCodeObserved, which matches the event against
                        // the requestId at that moment.
                        requestIdLiveData.observe(this) {
                            sendLoginCodeObserved(deviceId, o)
                        }
                    }
                }
            }) { _: Throwable? -> }
    }

    /**
     * Initialises the Truecaller SDK when that method is enabled, then shows the login area.
     */
    private fun loginFlow() {
        loginWithTrueCaller()
        binding.loginParent.visibility = View.VISIBLE
    }

    /**
     * Wires up every login button. The Truecaller button initialises the SDK again before asking
     * it for the profile. Only the Google button in this method checks the terms checkbox. The
     * Google options ask for an ID token issued for the default web client id, together with the
     * email and profile.
     */
    private fun loginInfo() {
        binding.loginBtn.setOnClickListener { showOtpConfirmation() }

        binding.loginBtnWhatsapp.setOnClickListener { loginFromWhatsapp() }

        binding.fastLoginBtn.setOnClickListener { initiateFastLogin() }

        binding.trueCallerLoginBtn.setOnClickListener {
            loginWithTrueCaller()
            TruecallerSDK.getInstance().getUserProfile(this)
        }

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestProfile()
            .requestIdToken(getString(R.string.default_web_client_id)).build()
        gsc = GoogleSignIn.getClient(this, gso)
        binding.googleLoginBtn.setOnClickListener {
            if (!binding.termsCheckbox.isChecked) {
                toast("Please accept terms and conditions.")
                return@setOnClickListener
            }
            // If building or launching the sign-in intent throws, the button is restored and a
            // generic error is shown, so the screen is not left locked.
            try {
                binding.googleLoginBtn.isEnabled = false
                binding.googleLoginProgress.visibility = View.VISIBLE
                val signInIntent = gsc?.signInIntent
                gsoLauncher.launch(signInIntent!!)
            } catch (e: Exception) {
                binding.googleLoginBtn.isEnabled = true
                binding.googleLoginProgress.visibility = View.GONE
                Timber.e(e)
                toast(getString(R.string.error_unknown))
            }
        }
    }

    /**
     * Returns at once unless the Truecaller method is enabled. The scope carries the app colours
     * and the privacy and terms URLs from preferences. After init, the button is shown only if the
     * SDK reports that it is usable on this device.
     */
    private fun loginWithTrueCaller() {
        if (!isTrueCallerLogin) {
            return
        }
        val trueScope =
            TruecallerSdkScope.Builder(this, sdkCallback).consentMode(128)
                .buttonColor(ContextCompat.getColor(this, R.color.colorPrimaryDark)).buttonTextColor(Color.WHITE)
                .loginTextPrefix(0)
                .loginTextSuffix(0)
                .ctaTextPrefix(0)
                .buttonShapeOptions(1024)
                .privacyPolicyUrl(SharedPref.getString(this, "PRIVACY_POLICY") ?: "")
                .termsOfServiceUrl(SharedPref.getString(this, "TERMS_AND_CONDITIONS") ?: "")
                .footerType(64)
                .consentTitleOption(0)
                .sdkOptions(16).build()
        TruecallerSDK.init(trueScope)
        binding.trueCallerLoginBtn.visibility = if (TruecallerSDK.getInstance().isUsable) View.VISIBLE else View.GONE
    }

    /**
     * White tint for builds flagged isNewUIApp or loginBgImageUsed, and colorPrimaryDark for all
     * others.
     */
    private fun manageCheckBoxColorTnC() {
        val color = if (isNewUIApp || loginBgImageUsed) {
            ContextCompat.getColor(this, R.color.white)
        } else {
            ContextCompat.getColor(this, R.color.colorPrimaryDark)
        }
        binding.termsCheckbox.buttonTintList = ColorStateList.valueOf(color)
    }

    /**
     * Runs after fetchLoginMethods. In non-live mode that method returned early without touching
     * the button container, so the container is shown here.
     */
    private fun manageLoginFlow() {
        if (isNotLive) {
            binding.userLoginButtons.visibility = View.VISIBLE
        }
    }

    /**
     * The picker is hidden in non-live mode, but its click listener is attached in both modes.
     */
    private fun onClicks() {
        binding.countryCodeView.root.visibility = if (isNotLive) View.GONE else View.VISIBLE
        binding.countryCodeView.root.setOnClickListener {
            openCountrySelectionBottomSheet()
        }
    }

    /**
     * The chosen country comes back through onBottomSheetDismissed, because this activity is set
     * as the sheet's listener. Errors from showing the sheet, for example after state has been
     * saved, are logged instead of crashing.
     */
    private fun openCountrySelectionBottomSheet() {
        try {
            val countrySearchBottomSheet = CountrySearchBottomSheet.newInstance()
            countrySearchBottomSheet.listener = this
            countrySearchBottomSheet.show(supportFragmentManager, "CountrySelectionBottomSheet")
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Defaults until a country is picked or the IP lookup matches one: "+91", with lengths of 4 to
     * 17 digits.
     */
    var selectedCountryCode = "+91"

    private var maxMobileNumberLength = 17
    private var minMobileNumberLength = 4

    /**
     * Starts empty, so the India-only 10-digit rule in setPhoneNumberLength applies only after a
     * country is chosen.
     */
    var selectedCountryCode2Digit = ""
    /**
     * Also called by fetchCountryFromIp to apply a detected country. code2Digit must be set before
     * setPhoneNumberLength, which checks it for "IN", and the input filter is rebuilt afterwards
     * with the new maximum.
     */
    override fun onBottomSheetDismissed(countryListModel: CountryModel) {
        binding.countryCodeView.tvCode.text = countryListModel.dialingCode
        selectedCountryCode = countryListModel.dialingCode
        selectedCountryCode2Digit = countryListModel.code2Digit
        setPhoneNumberLength(countryListModel.maxMobileNumberLength, countryListModel.minMobileNumberLength)
        @Suppress("UNCHECKED_CAST")
        Glide.with(this).load(countryListModel.flagUrl).listener(FlagImageLoadListener(this) as RequestListener<Drawable>)
            .into(binding.countryCodeView.ivFlag)
        setPhoneNumberLengthFilter()
    }

    /**
     * India is fixed at exactly 10 digits. Otherwise the maximum must be within 4..17 or it
     * becomes 17, and the minimum must be within 4..max or it becomes 4. For example, max 20 and
     * min 2 give 17 and 4, and max 12 with min 15 gives 12 and 4, because 15 exceeds the new max.
     */
    fun setPhoneNumberLength(maxLengthDto: Int?, minLengthDto: Int?) {
        selectedCountryCode2Digit?.let {
            if (it == "IN") {
                maxMobileNumberLength = 10
                minMobileNumberLength = 10
            } else {
                maxMobileNumberLength = if (maxLengthDto != null && maxLengthDto in 4..17) {
                    maxLengthDto
                } else {
                    17
                }
                minMobileNumberLength = if (minLengthDto != null && minLengthDto in 4..maxMobileNumberLength) {
                    minLengthDto
                } else {
                    4
                }
            }
        }
        Timber.d("MOBILE_NUMBER_LENGTH:  max: $maxMobileNumberLength,  min: $minMobileNumberLength")
    }

    /**
     * LengthFilter counts every character typed, not only digits. Non-live mode always limits the
     * field to 10 characters.
     */
    private fun setPhoneNumberLengthFilter() {
        val maxMobileLength = if (isNotLive) 10 else maxMobileNumberLength

        binding.customerId.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxMobileLength))
    }

    /**
     * Only digits are counted, so "98765 43210" has 10 digits and passes the India rule of exactly
     * 10.
     */
    private fun validatePhoneNumber(number: String): Boolean {
        return number.filter { it.isDigit() }.length in minMobileNumberLength..maxMobileNumberLength
    }

    /**
     * Country detection is launched in lifecycleScope and does not block onCreate.
     */
    private fun setCountryCodeFromIP() {
        lifecycleScope.launch {
            fetchCountryFromIp()
        }
    }

    private fun showHint() {
        if (firebaseOtp) {
            binding.phoneHint.hint = getString(R.string.phone_number)
        } else {
            binding.phoneHint.hint = getString(R.string.mobile_hint)
        }
    }

    /**
     * Starts a new fast-login round. Clearing requestId first makes codes that arrive before the
     * new id take the deferred path in loginCodeObservers. lifecycleScope launches on
     * Dispatchers.Main.immediate, so when called on the main thread prepareGcmRequest clears
     * gcmCode before the request is sent.
     */
    private fun sendGcmCode() {
        requestId = ""
        loginProgressDialog = LoginProgressDialog(this@LoginActivity)
        lifecycleScope.launch {
            prepareGcmRequest()
        }
        // When no token is stored yet, a fetch is started and the stored value is read again
        // before the request is sent.
        var token = FirebaseNotificationService.getToken(this)
        if (token.isEmpty()) {
            FirebaseNotificationService.fetchFCMToken(this)
            token = FirebaseNotificationService.getToken(this)
        }
        LoginServiceProvider.getLoginService(this).sendGcmCode(token).enqueue(SendGcmCallback(this))
    }

    /**
     * Results with request code 100 are forwarded to the Truecaller SDK; other results get only
     * the default handling.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            TruecallerSDK.getInstance().onActivityResultObtained(this, requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * The listener runs on completion whether or not the sign-out succeeded, and it only logs.
     */
    fun signOutGsc() {
        if (gsc != null) {
            gsc!!.signOut().addOnCompleteListener { task: Task<Void?>? ->
                Timber.e("Sign out successfully")
            }
        }
    }

    /**
     * Validates the number for non-live mode in three steps: it must be non-empty, pass
     * ClipboardUtils' check, and be at most 10 characters. It then hides the keyboard and opens
     * the SMS OTP screen after 300 ms on the current looper, which must exist, as on the main
     * thread.
     */
    fun startNonLiveFlow() {
        val customerId = Objects.requireNonNull(binding.customerId.text).toString()
        if (TextUtils.isEmpty(customerId)) {
            Toast.makeText(this, getString(R.string.toast_number_required), Toast.LENGTH_SHORT).show()
        } else if (!ClipboardUtils.isValidPhoneNumber(customerId)) {
            Toast.makeText(this, getString(R.string.toast_invalid_number), Toast.LENGTH_SHORT).show()
        } else if (customerId.length > 10) {
            Toast.makeText(this, getString(R.string.toast_invalid_number), Toast.LENGTH_SHORT).show()
        } else {
            ClipboardUtils.hideSoftKeyboard(this)
            Handler(Looper.myLooper()!!).postDelayed({
                try {
                    goToLoginScreenForUser(customerId, LoginMedium.SMS, false)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }, 300)
        }
    }

    /**
     * Requires a connection and a non-empty number. After 300 ms it shows a confirmation sheet
     * told whether the medium is WhatsApp and which country is selected, and only its confirm
     * callback moves on to the OTP screen.
     */
    private fun vitokLogin(loginFrom: String) {
        if (isConnected) {
            val customerId = Objects.requireNonNull(binding.customerId.text).toString()
            if (TextUtils.isEmpty(customerId)) {
                Toast.makeText(this, getString(R.string.toast_number_required), Toast.LENGTH_SHORT).show()
            } else {
                ClipboardUtils.hideSoftKeyboard(this)
                Handler(Looper.myLooper()!!).postDelayed({
                    try {
                        val confirmationSheet = OtpConfirmationSheet(
                            loginFrom == LoginMedium.WHATSAPP.name, selectedCountryCode2Digit
                        ) {
                            loginAfterOtp(customerId, loginFrom)
                        }
                        confirmationSheet.isCancelable = true
                        if (confirmationSheet.isAdded || confirmationSheet.isVisible) {
                            return@postDelayed
                        }
                        confirmationSheet.show(supportFragmentManager, "OtpConfirmationSheet")
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }, 300)
            }
        } else {
            Toast.makeText(this, getString(R.string.not_connected), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Created by sendGcmCode, dismissed when a matching code arrives, and dismissed again in
     * onDestroy.
     */
    var loginProgressDialog: LoginProgressDialog? = null

    /**
     * Saves the IP details as JSON and loads the country list into App.countryList only when it is
     * empty. It then applies the first country whose code2Digit equals the IP's country code, as
     * if the user had picked it. A missing body or any exception leaves the defaults unchanged.
     */
    private suspend fun fetchCountryFromIp() {
        try {
            val ipModel = apiService.getIpDetails().body() ?: return
            SharedPref.setString(this, "IP_DETAILS", Gson().toJson(ipModel))
            if (App.countryList.isEmpty()) apiService.getCountries().body()?.let { App.countryList.addAll(it) }
            App.countryList.firstOrNull { it.code2Digit == ipModel.countryCode }?.let { onBottomSheetDismissed(it) }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * A null account restores the Google button and shows a generic error. Otherwise the token,
     * email, name and photo URL go to the server.
     */
    private fun loginWithGoogleAccount(account: GoogleSignInAccount?, refererRequest: RefererRequest?) {
        if (account == null) {
            binding.googleLoginBtn.isEnabled = true
            binding.googleLoginProgress.visibility = View.GONE
            toast(getString(R.string.error_unknown))
            return
        }
        initiateLoginWithGoogleFlow(
            LoginModel(
                idToken = account.idToken, email = account.email, name = account.displayName,
                photoUrl = account.photoUrl?.toString(), refererRequest = refererRequest
            )
        )
    }

    /** Users get the same OTP screen, always launched for its result. */
    private fun loginUser(number: String?, medium: LoginMedium, @Suppress("UNUSED_PARAMETER") usingLauncher: Boolean) =
        goToLoginScreenForStreamer(number, "USER", medium)

    /**
     * Old device login: sends only the device id and the attribution data.
     */
    private suspend fun loginWithDeviceId(deviceId: String, refererRequest: RefererRequest?) {
        deviceLogin(apiService.loginWithDeviceId(LoginModel(deviceId = deviceId, refererRequest = refererRequest)))
    }

    private suspend fun loginWithDeviceIdV1(deviceId: String, gcmCode: String?, requestId: String?) {
        val refererRequest = RefererRequest.getAttributionModelFromJson(this)
        val model = LoginModel(deviceId = deviceId, gcmCode = gcmCode, requestId = requestId, refererRequest = refererRequest)
        deviceLogin(apiService.loginWithDeviceIdV1(model))
    }

    /**
     * awaitResponse suspends until the call finishes. HTTP error codes still arrive as a Response
     * and reach loginResponse's error branch, while network failures throw and show the no-network
     * toast. The finally block restores the fast login button on every path.
     */
    private suspend fun deviceLogin(call: retrofit2.Call<LoginResponse>) {
        try {
            val response = call.awaitResponse()
            // A used code or request is not tried again.
            gcmCode = ""
            requestId = ""
            loginResponse(response, true)
        } catch (e: Exception) {
            ClipboardUtils.noNetworkToast(this, e)
        } finally {
            binding.fastLoginProgress.visibility = View.GONE
            binding.fastLoginBtn.isClickable = true
        }
    }

    private fun prepareGcmRequest() {
        gcmCode = ""
    }

    /** A code that came before its request id: used once the id is known and matches. */
    private fun sendLoginCodeObserved(deviceId: String, event: LoginCodeReceivedEvent) {
        // Requiring gcmCode to be still empty stops a repeated delivery from starting a second
        // login while one is in progress.
        if (event.requestId == requestId && event.gcmCode.isNotEmpty() && gcmCode.isEmpty()) {
            gcmCode = event.gcmCode
            initiateLoginWithDeviceIdv1(deviceId, requestId, event.gcmCode)
            loginProgressDialog?.dismiss()
        }
    }

    private fun showOtpConfirmation() = otpLogin(LoginMedium.SMS)

    private fun loginFromWhatsapp() = otpLogin(LoginMedium.WHATSAPP)

    /**
     * An empty number is let through on purpose, so that vitokLogin shows the "number required"
     * message. A non-empty number must pass both ClipboardUtils' check and the per-country digit
     * range.
     */
    private fun otpLogin(medium: LoginMedium) {
        val number = binding.customerId.text?.toString().orEmpty()
        if (number.isNotEmpty() && (!ClipboardUtils.isValidPhoneNumber(number) || !validatePhoneNumber(number))) {
            toast(getString(R.string.toast_invalid_number))
            return
        }
        vitokLogin(medium.name)
    }

    /**
     * valueOf throws for an unknown name. This is only reached with LoginMedium names that
     * otpLogin passed to vitokLogin.
     */
    private fun loginAfterOtp(number: String, loginFrom: String) {
        goToLoginScreenForUser(number, LoginMedium.valueOf(loginFrom), true)
    }

    /**
     * Releases what this screen holds: the dialog, the RxBus subscription, the video player and
     * the Truecaller SDK state.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The shared country list is cleared on every destroy, including a configuration change,
        // so the next instance downloads it again in fetchCountryFromIp.
        App.countryList.clear()

        loginProgressDialog?.dismiss()
        disposable?.dispose()
        // The login video's player goes with the screen.
        binding.playerView.player?.release()
        TruecallerSDK.clear()
    }
}
