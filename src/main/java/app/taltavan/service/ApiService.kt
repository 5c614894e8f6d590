package app.taltavan.service

import app.taltavan.data.model.AppConfigModel
import app.taltavan.data.model.CountryModel
import app.taltavan.data.model.CurrentTopupPlan
import app.taltavan.data.model.ListenerApplicationConfig
import app.taltavan.data.model.User
import app.taltavan.data.model.VideoModel
import app.taltavan.data.model.IPModel
import app.taltavan.data.model.LoginModel
import app.taltavan.data.model.LoginResponse
import app.taltavan.data.model.Metadata
import app.taltavan.data.model.OtpModelV1
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The server's API, built by ApiClient with the saved session's token.
 */
interface ApiService {
    @GET("api/v1/app/config")
    suspend fun getAppConfig(): Response<AppConfigModel>

    @GET("api/v1/countries")
    suspend fun getCountries(): Response<List<CountryModel>>

    @GET("api/v1/ip/details")
    suspend fun getIpDetails(): Response<IPModel>

    @POST("api/v1/auth/otp")
    fun requestOtp(@Body loginModel: LoginModel): Call<OtpModelV1>

    @POST("api/v1/auth/otp/verify")
    suspend fun verifyOtp(@Body loginModel: LoginModel): Response<LoginResponse>

    @POST("api/v1/auth/device")
    fun loginWithDeviceId(@Body loginModel: LoginModel): Call<LoginResponse>

    @POST("api/v1/auth/device/v1")
    fun loginWithDeviceIdV1(@Body loginModel: LoginModel): Call<LoginResponse>

    @POST("api/v1/auth/google")
    fun validateWithGoogle(@Body loginModel: LoginModel): Call<LoginResponse>

    @POST("api/v1/auth/truecaller")
    fun validateWithTrueCaller(@Body loginModel: LoginModel): Call<LoginResponse>

    /** The logged-in user's details, balance and account flags. */
    @GET("api/v1/user/details")
    suspend fun getUserDetails(): Response<Metadata>

    // The account tab (home): the VIP plan held, the listener programme, the profile, the
    // number check, the rating and the explainer videos.
    @GET("api/v1/topup/vip/existing")
    suspend fun getExistingVipTopUpPlan(): Response<CurrentTopupPlan?>

    @GET("api/v1/listener/config")
    suspend fun getListenerConfigDetails(): Response<ListenerApplicationConfig>

    @POST("api/v1/listener/apply")
    suspend fun applyAsListener(@Body body: Map<String, String>): Response<Unit>

    @POST("api/v1/user/profile")
    suspend fun updateProfile(@Body body: Map<String, String>): Response<User>

    @POST("api/v1/user/mobile/verify")
    suspend fun verifyMobileNumber(@Body loginModel: LoginModel): Response<Unit>

    @POST("api/v1/user/rating")
    suspend fun rateApp(@Body body: Map<String, String>): Response<Unit>

    @GET("api/v1/help/videos")
    suspend fun getExplainerVideos(): Response<List<VideoModel>>
}
