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
import app.taltavan.data.model.TopUpModel
import app.taltavan.data.model.OrderRequest
import app.taltavan.data.model.OrderResponse
import app.taltavan.data.model.PaymentMethodsResponse
import app.taltavan.data.model.PaymentStatusResponse
import app.taltavan.data.model.SubscriptionOrderSuccess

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

    // payments and wallet
    /** The top-up plans the server offers the logged-in user (game-wallet plans with forGames). */
    @GET("api/v1/topup/plans")
    suspend fun getTopUpPlans(@Query("forGames") forGames: Boolean): Response<List<TopUpModel>>

    @GET("api/v1/payment/methods/v3")
    suspend fun getAllowedPaymentMethodV3(@Query("upiPgId") upiPgId: Long?, @Query("topupId") topupId: Long): Response<PaymentMethodsResponse>

    @POST("api/v1/payment/order")
    fun createOrder(@Body order: OrderRequest): Call<OrderResponse>

    @GET("api/v1/payment/order/status")
    fun verifyPaymentStatus(@Query("orderId") orderId: String, @Query("userId") userId: String): Call<PaymentStatusResponse>

    /** Tells the server the order ended unpaid (it stays paid if the gateway says so). */
    @POST("api/v1/payment/order/failed")
    fun orderFiledResponse(@Query("orderId") orderId: String): Call<PaymentStatusResponse>

    @POST("api/v1/payment/subscription/order")
    fun createSubscriptionOrder(@Query("topupId") amount: Long): Call<SubscriptionOrderSuccess>
}
