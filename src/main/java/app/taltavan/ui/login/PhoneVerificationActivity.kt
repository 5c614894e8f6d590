package app.taltavan.ui.login

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.utils.ClipboardUtils
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.ErrorHandler
import app.taltavan.data.model.LoginModel
import app.taltavan.data.model.LoginResponse
import app.taltavan.data.model.RefererRequest
import app.taltavan.databinding.PhoneVerificationBinding
import app.taltavan.service.ApiService
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber

/**
 * The OTP screen: asks the server to send a code to the number in the extras (mobile, countryCode,
 * medium), counts down to a resend, and checks the code typed. A login is handed back to
 * LoginActivity as the result (LOGIN_RESPONSE); RESULT_FAST_LOGIN asks it for a device login.
 */
class PhoneVerificationActivity : BaseActivity<PhoneVerificationBinding>() {

    @Inject
    lateinit var apiService: ApiService

    @JvmField
    var otpTime = 60

    /** Seconds of countdown before the fast login is offered. */
    @JvmField
    var otpWaitTime = 20

    private var requestId = ""
    private val requestIdLiveData = MutableLiveData<String>()
    private val otpHandler = Handler(Looper.getMainLooper())
    private var otpTimerStopped = false
    private lateinit var loginModel: LoginModel

    override fun inflateLayout(layoutInflater: LayoutInflater) = PhoneVerificationBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        loginModel = LoginModel(
            mobile = extras.getString("mobile"),
            countryCode = "+" + extras.getString("countryCode", ""),
            medium = extras.getString("medium"),
            refererRequest = RefererRequest.getAttributionModelFromJson(this)
        )
        binding.tvMobile.text = loginModel.countryCode + " " + loginModel.mobile
        binding.verifyBtn.setOnClickListener { verifyOtp() }
        binding.tvResend.setOnClickListener { requestOtp() }
        binding.fastLoginBtn.setOnClickListener { fastLogin() }
        playLoginVideo()
        try {
            SmsRetriever.getClient(this).startSmsRetriever().addOnSuccessListener(MessagingCallbackAdapter())
        } catch (e: Exception) {
            Timber.e(e)
        }
        requestOtp()
    }

    private fun playLoginVideo() {
        val media = App.appLoginMedia ?: return
        if (media.mediaType != "VIDEO") return
        val player = ExoPlayer.Builder(this).build()
        binding.playerView.player = player
        player.addListener(PlayerStateListener(this))
        player.setMediaItem(MediaItem.fromUri(media.url ?: ""))
        player.prepare()
        player.play()
    }

    private fun requestOtp() {
        binding.tvResend.visibility = View.GONE
        otpTimerStopped = false
        apiService.requestOtp(loginModel).enqueue(OtpRequestCallback(this))
        otpHandler.removeCallbacksAndMessages(null)
        otpHandler.post(OtpCountdownTask(this))
    }

    private fun verifyOtp() {
        val otp = binding.etOtp.text?.toString().orEmpty()
        if (otp.isEmpty() || requestId.isEmpty()) {
            toast(getString(R.string.toast_otp_required))
            return
        }
        lifecycleScope.launch {
            try {
                val response = apiService.verifyOtp(loginModel.copy(requestId = requestId, otp = otp))
                if (response.isSuccessful && response.body() != null) {
                    handleLoginResponse(this@PhoneVerificationActivity, response)
                } else {
                    toast(getString(R.string.toast_error_message) + ": " + ErrorHandler.parseError(response).reason)
                }
            } catch (e: Exception) {
                ClipboardUtils.noNetworkToast(this@PhoneVerificationActivity, e)
            }
        }
    }

    /** The old API logs in here with the device id; the newer one is LoginActivity's. */
    private fun fastLogin() {
        if (!SharedPref.getBoolean(this, "USE_OLD_API")) {
            setResult(RESULT_FAST_LOGIN)
            finish()
            return
        }
        binding.fastLoginProgress.visibility = View.VISIBLE
        binding.fastLoginBtn.isClickable = false
        val model = LoginModel(deviceId = ClipboardUtils.getDeviceId(this), refererRequest = loginModel.refererRequest)
        apiService.loginWithDeviceId(model).enqueue(FastLoginCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        otpTimerStopped = true
        otpHandler.removeCallbacksAndMessages(null)
        binding.playerView.player?.release()
    }

    companion object {
        const val RESULT_FAST_LOGIN = 22012024

        @JvmStatic
        fun handleLoginResponse(activity: PhoneVerificationActivity, response: Response<LoginResponse>) {
            activity.otpTimerStopped = true
            activity.setResult(RESULT_OK, Intent().putExtra("LOGIN_RESPONSE", Gson().toJson(response.body())))
            activity.finish()
        }

        @JvmStatic
        fun getOtpTimerView(activity: PhoneVerificationActivity): TextView = activity.binding.tvTimer

        @JvmStatic
        fun getOtpHandler(activity: PhoneVerificationActivity): Handler = activity.otpHandler

        @JvmStatic
        fun onOtpTimerFinished(activity: PhoneVerificationActivity) {
            activity.binding.tvResend.visibility = View.VISIBLE
        }

        @JvmStatic
        fun isFastLoginEnabled(activity: PhoneVerificationActivity): Boolean =
            SharedPref.getBoolean(activity, "DEVICE_LOGIN")

        @JvmStatic
        fun isOtpTimerStopped(activity: PhoneVerificationActivity): Boolean = activity.otpTimerStopped

        @JvmStatic
        fun setRequestId(activity: PhoneVerificationActivity, requestId: String) {
            activity.requestId = requestId
        }

        @JvmStatic
        fun getRequestId(activity: PhoneVerificationActivity): String = activity.requestId

        @JvmStatic
        fun getRequestIdLiveData(activity: PhoneVerificationActivity): MutableLiveData<String> =
            activity.requestIdLiveData

        @JvmStatic
        fun onOtpRequestFailed(activity: PhoneVerificationActivity) {
            activity.otpTimerStopped = true
        }

        @JvmStatic
        fun onTaskSuccess(result: Void?) {
            Timber.i("SMS retriever started")
        }
    }
}
