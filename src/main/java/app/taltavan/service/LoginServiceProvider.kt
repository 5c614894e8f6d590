package app.taltavan.service

import android.content.Context
import app.taltavan.data.model.OtpModelV1
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/** The device-login call that asks the server to push a login code to this device. */
interface LoginService {
    @POST("api/v1/auth/device/code")
    fun sendGcmCode(@Query("fcmToken") fcmToken: String): Call<OtpModelV1>
}

object LoginServiceProvider {
    @JvmStatic
    fun getLoginService(context: Context): LoginService =
        ApiClient.retrofit(context).create(LoginService::class.java)
}
