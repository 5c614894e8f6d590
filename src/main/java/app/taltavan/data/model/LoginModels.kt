package app.taltavan.data.model

import android.content.Context
import app.taltavan.common.utils.sharedpref.SharedPref
import retrofit2.Response

/** The body of every login call; each call fills the fields it needs. */
data class LoginModel(
    var mobile: String? = null,
    var countryCode: String? = null,
    var medium: String? = null,
    var requestId: String? = null,
    var otp: String? = null,
    var deviceId: String? = null,
    var gcmCode: String? = null,
    var idToken: String? = null,
    var email: String? = null,
    var name: String? = null,
    var photoUrl: String? = null,
    var phoneNumber: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var payload: String? = null,
    var signature: String? = null,
    var refererRequest: RefererRequest? = null
)

/** Where the install came from, sent with each login. */
data class RefererRequest(val referrer: String?, val installSource: String?) {
    companion object {
        @JvmStatic
        fun getAttributionModelFromJson(context: Context): RefererRequest =
            RefererRequest(SharedPref.getString(context, "REFERRER"), SharedPref.getString(context, "INSTALL_SOURCE"))
    }
}

data class LoginResponse(
    val id: Long,
    val creationDate: String,
    val authToken: String,
    val streamer: Boolean,
    val newUser: Boolean,
    val name: String?,
    val profileImage: String?
) {
    /** True when the user has not filled in the profile details yet. */
    fun isEmpty(): Boolean = name.isNullOrEmpty()
}

data class OtpModelV1(val requestId: String)

/** A login code pushed to this device for the device login request requestId. */
data class LoginCodeReceivedEvent(val requestId: String, val gcmCode: String)

data class IPModel(val ip: String?, val countryCode: String?, val country: String?)

data class APIError(val reason: String?)

object ErrorHandler {
    /** Reads the server's {"reason": ...} error body. */
    @JvmStatic
    fun parseError(response: Response<*>): APIError =
        com.google.gson.Gson().fromJson(response.errorBody()!!.charStream(), APIError::class.java)
}
