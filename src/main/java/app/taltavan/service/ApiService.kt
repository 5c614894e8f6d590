package app.taltavan.service

import app.taltavan.data.model.AppConfigModel
import app.taltavan.data.model.CountryModel
import app.taltavan.data.model.GroupListModel
import app.taltavan.data.model.IPModel
import app.taltavan.data.model.LoginModel
import app.taltavan.data.model.LoginResponse
import app.taltavan.data.model.Metadata
import app.taltavan.data.model.MyRaisedTickets
import app.taltavan.data.model.OtpModelV1
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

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

    // Tickets (issue 11): the user's raised tickets page by page, one by id, the topics, a new one.
    @GET("api/v1/tickets")
    suspend fun getMyRaisedTickets(@Query("page") page: Int, @Query("size") size: Int): Response<ArrayList<MyRaisedTickets>>

    @GET("api/v1/tickets/{id}")
    suspend fun getTicketDetails(@Path("id") id: Long): Response<MyRaisedTickets>

    @GET("api/v1/tickets/topics")
    suspend fun getTicketTopics(): Response<ArrayList<String>>

    @POST("api/v1/tickets")
    suspend fun raiseTicket(@Body body: Map<String, String>): Response<MyRaisedTickets>

    // Stranger chat list (issue 11): a page of the account's chats, after the chat fromId (-1: the first page).
    @GET("api/v1/chat/stranger")
    fun getStrangerChatList(@Query("fromId") fromId: Long): Call<ArrayList<GroupListModel>>
}
