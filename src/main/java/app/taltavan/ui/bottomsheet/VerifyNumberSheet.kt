/*
 * Builds its four views in code and runs a two-step flow. sendOtp asks the server to send a code
 * and, on success, stores the request id and reveals the code field and the Verify button. verify
 * sends that id with the typed code; on success it marks the number verified in shared
 * preferences, passes the typed number to the listener and dismisses. requestId is the state that
 * links the two steps. Errors from either step are shown as toasts.
 */
package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.taltavan.App
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.ErrorHandler
import app.taltavan.data.model.LoginModel
import app.taltavan.data.model.OtpModelV1
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Verifies the user's mobile number: the server sends a code to the number, the user types it,
 * the server keeps the number on the account; the listener then reloads the account.
 */
open class VerifyNumberSheet : BaseBottomSheetFragment() {
    /**
     * The number passed is the trimmed text of the number field, not a value returned by the
     * server.
     */
    interface Listener {
        fun onChanged(number: String?)
    }

    /**
     * When no listener has been set, a successful verification still stores the flag and
     * dismisses, but nothing is notified.
     */
    private var listener: Listener? = null
    lateinit var numberField: EditText
    lateinit var otpField: EditText
    lateinit var sendBtn: Button
    lateinit var verifyBtn: Button
    /**
     * Null until the first successful sendOtp. A later successful send replaces it, so verify uses
     * the most recent request.
     */
    var requestId: String? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        numberField = EditText(context).apply { hint = "Mobile number"; inputType = InputType.TYPE_CLASS_PHONE }
        // Hidden at first; this field and the Verify button become visible only in sendOtp's
        // success branch.
        otpField = EditText(context).apply { hint = "OTP"; inputType = InputType.TYPE_CLASS_NUMBER; visibility = View.GONE }
        sendBtn = Button(context).apply { text = "Send OTP"; setOnClickListener { sendOtp() } }
        verifyBtn = Button(context).apply { text = "Verify"; visibility = View.GONE; setOnClickListener { verify() } }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            // This list order sets the vertical order on screen: number, Send, code, Verify.
            listOf(numberField, sendBtn, otpField, verifyBtn).forEach { addView(it) }
        }
    }

    private fun sendOtp() {
        // No country code: the number is taken in the account's own country.
        val model = LoginModel(mobile = numberField.text.toString().trim(), countryCode = "", medium = "SMS")
        App.getInstance().component.apiService().requestOtp(model).enqueue(object : Callback<OtpModelV1> {
            override fun onResponse(call: Call<OtpModelV1>, response: Response<OtpModelV1>) {
                // The Retrofit callback can arrive after the sheet is removed; returning early
                // keeps it from touching the views or showing a toast for a detached fragment.
                if (!isAdded) return
                val body = response.body()
                // A successful status with an empty body falls through to the error branch and is
                // parsed as an error.
                if (response.isSuccessful && body != null) {
                    requestId = body.requestId
                    otpField.visibility = View.VISIBLE
                    verifyBtn.visibility = View.VISIBLE
                } else toast(ErrorHandler.parseError(response).reason ?: "")
            }

            override fun onFailure(call: Call<OtpModelV1>, t: Throwable) {
                if (isAdded) toast(t.message ?: "")
            }
        })
    }

    private fun verify() {
        val number = numberField.text.toString().trim()
        // Tied to the view's lifecycle, so the request is cancelled if the sheet's view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            val response = runCatching {
                App.getInstance().component.apiService()
                    .verifyMobileNumber(LoginModel(requestId = requestId, otp = otpField.text.toString().trim()))
            }.getOrElse { toast(it.message ?: ""); return@launch }
            if (response.isSuccessful) {
                // Recorded before the listener runs, so the listener sees the stored flag already
                // set.
                SharedPref.setBoolean(requireContext(), "MOBILE_NUMBER_VERIFIED", true)
                listener?.onChanged(number)
                dismiss()
            } else toast(ErrorHandler.parseError(response).reason ?: "")
        }
    }

    companion object {
        /** mandatory: the sheet is shown until the number is verified. */
        fun newInstance(mandatory: Boolean = false): VerifyNumberSheet =
            VerifyNumberSheet().apply { arguments = Bundle().apply { putBoolean("mandatory", mandatory) } }
    }
}
