package app.taltavan.service

import app.taltavan.data.model.AppConfigModel
import app.taltavan.data.model.CountryModel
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
import retrofit2.http.Query
import app.taltavan.data.model.ChatIdModel
import app.taltavan.data.model.InterestResponse
import app.taltavan.data.model.LanguageResponse
import app.taltavan.data.model.User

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

    // Settings and users (UserRoutes on the server)
    /** Sets one of the user's settings: body {name, value}. */
    @POST("api/v1/user/settings")
    suspend fun updateSetting(@Body body: Map<String, @JvmSuppressWildcards Any>): Response<Metadata>

    @POST("api/v1/auth/logout")
    suspend fun logout(): Response<Unit>

    @POST("api/v1/user/delete")
    suspend fun deleteAccount(): Response<Unit>

    /** body {fileName, content} */
    @POST("api/v1/user/log")
    suspend fun uploadLog(@Body body: Map<String, String>): Response<Unit>

    @GET("api/v1/user/search")
    suspend fun searchUser(@Query("userId") userId: Long): Response<User>

    /** Another user as the logged-in one sees them. */
    @GET("api/v1/user/profile")
    suspend fun getUserProfile(@Query("userId") userId: Long): Response<User>

    /** body {userId, follow} */
    @POST("api/v1/user/follow")
    suspend fun followUser(@Body body: Map<String, @JvmSuppressWildcards Any>): Response<User>

    /** body {userId, block} */
    @POST("api/v1/user/block")
    suspend fun blockUser(@Body body: Map<String, @JvmSuppressWildcards Any>): Response<Unit>

    @GET("api/v1/user/blocked")
    suspend fun getBlockedUsers(): Response<ArrayList<User>>

    /** body {userId}: opens (or finds) the chat with the user and says hi. */
    @POST("api/v1/chat/hi")
    suspend fun sendHi(@Body body: Map<String, Long>): Response<ChatIdModel>

    @GET("api/v1/languages")
    suspend fun getLanguages(): Response<ArrayList<LanguageResponse>>

    @GET("api/v1/interests")
    suspend fun getInterests(): Response<ArrayList<InterestResponse>>

    /** body {languageIds} */
    @POST("api/v1/user/languages")
    suspend fun saveLanguages(@Body body: Map<String, @JvmSuppressWildcards List<Int>>): Response<Metadata>

    /** body {interestId} */
    @POST("api/v1/user/interests/add")
    suspend fun addInterest(@Body body: Map<String, Int>): Response<Metadata>

    @POST("api/v1/user/interests/remove")
    suspend fun removeInterest(@Body body: Map<String, Int>): Response<Metadata>
}
