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
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.StreamerStatusModel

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

    // Streamers: the lists by kind (LOW_RATES, MY_LANGUAGES, PREMIUM, PREMIUM_FOR_YOU) and page,
    // with the filter sheet's choice; their busy / online state; search; a tag's streamers.
    @GET("api/v1/streamers")
    suspend fun getStreamers(
        @Query("kind") kind: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("languageId") languageId: Int? = null,
        @Query("sortBy") sortBy: String? = null,
        @Query("gender") gender: String? = null,
        @Query("country") country: String? = null,
    ): Response<ArrayList<StreamerModel>>

    @POST("api/v1/streamers/status")
    suspend fun getStreamersStatus(@Body streamerIds: List<Long>): Response<ArrayList<StreamerStatusModel>>

    @GET("api/v1/streamers/search")
    suspend fun searchStreamers(@Query("query") query: String): Response<ArrayList<StreamerModel>>

    @GET("api/v1/streamers/tag")
    suspend fun getStreamersByTag(@Query("tagId") tagId: Int, @Query("page") page: Int, @Query("size") size: Int): Response<ArrayList<StreamerModel>>
}
