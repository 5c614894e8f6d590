/*
 * Declares the server's HTTP endpoints for Retrofit, which turns each method into a request on the
 * Retrofit that ApiClient builds. Relative paths resolve under BuildConfig.BASE_URL, bodies go
 * through Gson, and each request gets the saved AUTH_TOKEN as its Authorization header when one
 * exists. Most methods are suspend functions that return Response. An HTTP error therefore comes
 * back as a Response whose isSuccessful is false, while a network or parsing failure is thrown
 * into the calling coroutine. The methods that return Call send nothing until the caller executes
 * or enqueues them, and enqueued callbacks run on the main thread.
 */
package app.taltavan.service

import app.taltavan.data.model.AppConfigModel
import app.taltavan.data.model.CountryModel
import app.taltavan.data.model.CurrentTopupPlan
import app.taltavan.data.model.GameTransactionLog
import app.taltavan.data.model.LogModel
import app.taltavan.data.model.WalletBalance
import app.taltavan.data.model.ListenerApplicationConfig
import app.taltavan.data.model.VideoModel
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
import retrofit2.http.Query
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.StreamerStatusModel
import app.taltavan.data.model.ChatIdModel
import app.taltavan.data.model.InterestResponse
import app.taltavan.data.model.LanguageResponse
import app.taltavan.data.model.User
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.Path
import app.taltavan.data.model.CallStartBody
import app.taltavan.data.model.GameBalance
import app.taltavan.data.model.Gift
import app.taltavan.data.model.GiftBody
import app.taltavan.data.model.ReviewBody
import app.taltavan.data.model.ReviewTag
import app.taltavan.data.model.SudGameSuccessResponseModel
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.VideoCallErrorBody
import app.taltavan.data.model.VideoCallSwitchResponse
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.data.model.VideoMessageModel
import okhttp3.MultipartBody
import app.taltavan.data.model.TopUpModel
import app.taltavan.data.model.OrderRequest
import app.taltavan.data.model.OrderResponse
import app.taltavan.data.model.PaymentMethodsResponse
import app.taltavan.data.model.PaymentStatusResponse
import app.taltavan.data.model.SubscriptionOrderSuccess
import app.taltavan.data.model.LiveStreamModel

/**
 * The server's API, built by ApiClient with the saved session's token.
 */
interface ApiService {
    /**
     * SplashActivity calls this once per launch and stores the result; if the call fails, the
     * SharedPref values saved on an earlier launch stay in use.
     */
    @GET("api/v1/app/config")
    suspend fun getAppConfig(): Response<AppConfigModel>

    /**
     * Countries also arrive in the app config's countries field, which SplashActivity copies into
     * App.countryList; this endpoint fetches them on their own.
     */
    @GET("api/v1/countries")
    suspend fun getCountries(): Response<List<CountryModel>>

    @GET("api/v1/ip/details")
    suspend fun getIpDetails(): Response<IPModel>

    /**
     * Unlike the suspend endpoints, this returns a Call, so nothing is sent until the caller
     * enqueues or executes it. While AUTH_TOKEN is empty, ApiClient's interceptor sends the
     * request without an Authorization header.
     */
    @POST("api/v1/auth/otp")
    fun requestOtp(@Body loginModel: LoginModel): Call<OtpModelV1>

    /**
     * Takes the same LoginModel body as requestOtp; as a suspend function it answers with the
     * Response itself instead of a Call.
     */
    @POST("api/v1/auth/otp/verify")
    suspend fun verifyOtp(@Body loginModel: LoginModel): Response<LoginResponse>

    /**
     * Device login has two endpoints with identical signatures that differ only in path; the
     * caller picks which one to use.
     */
    @POST("api/v1/auth/device")
    fun loginWithDeviceId(@Body loginModel: LoginModel): Call<LoginResponse>

    @POST("api/v1/auth/device/v1")
    fun loginWithDeviceIdV1(@Body loginModel: LoginModel): Call<LoginResponse>

    /**
     * Google and Truecaller validation share LoginModel and LoginResponse with the device and OTP
     * logins; only the path tells the server which method is used.
     */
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
    suspend fun getStreamersStatus(@Body body: Map<String, @JvmSuppressWildcards List<Long>>): Response<ArrayList<StreamerStatusModel>>

    /**
     * An empty query is still sent, as query= with no value; Retrofit leaves out only null query
     * values.
     */
    @GET("api/v1/streamers/search")
    suspend fun searchStreamers(@Query("query") query: String): Response<ArrayList<StreamerModel>>

    /**
     * Pages by page number and size, like getStreamers above.
     */
    @GET("api/v1/streamers/tag")
    suspend fun getStreamersByTag(@Query("tagId") tagId: Int, @Query("page") page: Int, @Query("size") size: Int): Response<ArrayList<StreamerModel>>

    // The account tab (home): the VIP plan held, the listener programme, the profile, the
    // number check, the rating and the explainer videos.
    @GET("api/v1/topup/vip/existing")
    suspend fun getExistingVipTopUpPlan(): Response<CurrentTopupPlan?>

    @GET("api/v1/listener/config")
    suspend fun getListenerConfigDetails(): Response<ListenerApplicationConfig>

    /**
     * Response<Unit> discards the body, so the status code is the only result a caller gets; the
     * same holds for every Unit endpoint here.
     */
    @POST("api/v1/listener/apply")
    suspend fun applyAsListener(@Body body: Map<String, String>): Response<Unit>

    /**
     * Unlike applyAsListener, this endpoint's reply is parsed into a User.
     */
    @POST("api/v1/user/profile")
    suspend fun updateProfile(@Body body: Map<String, String>): Response<User>

    @POST("api/v1/user/mobile/verify")
    suspend fun verifyMobileNumber(@Body loginModel: LoginModel): Response<Unit>

    @POST("api/v1/user/rating")
    suspend fun rateApp(@Body body: Map<String, String>): Response<Unit>

    @GET("api/v1/help/videos")
    suspend fun getExplainerVideos(): Response<List<VideoModel>>

    /**
     * Pages by fromId and size rather than by a page number, like getGameLogs and
     * getStrangerChatList.
     */
    @GET("api/v1/wallet/logs")
    suspend fun getWalletLogs(@Query("fromId") fromId: Long, @Query("size") size: Int): Response<List<LogModel>>

    @GET("api/v1/games/logs")
    suspend fun getGameLogs(@Query("fromId") fromId: Long, @Query("size") size: Int): Response<List<GameTransactionLog>>

    @GET("api/v1/wallet/balance")
    suspend fun getWalletBalance(): Response<WalletBalance>

    @POST("api/v1/wallet/logs/clear")
    suspend fun clearWalletLogs(): Response<Unit>

    /** body {amount, upiId} */
    @POST("api/v1/games/withdraw")
    suspend fun withdrawGameBalance(@Body body: Map<String, @JvmSuppressWildcards Any>): Response<WalletBalance>
    // Settings and users (UserRoutes on the server)
    /** Sets one of the user's settings: body {name, value}. */
    @POST("api/v1/user/settings")
    suspend fun updateSetting(@Body body: Map<String, @JvmSuppressWildcards Any>): Response<Metadata>

    /**
     * Nothing here removes AUTH_TOKEN from SharedPref. Until it is removed, the interceptor keeps
     * attaching it to later requests and SplashActivity keeps opening the home screen.
     */
    @POST("api/v1/auth/logout")
    suspend fun logout(): Response<Unit>

    @POST("api/v1/user/delete")
    suspend fun deleteAccount(): Response<Unit>

    /** body {fileName, content} */
    @POST("api/v1/user/log")
    suspend fun uploadLog(@Body body: Map<String, String>): Response<Unit>

    /**
     * Differs from getUserProfile below only in path; both take the id as the userId query value.
     */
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

    /**
     * Takes the same body shape as addInterest, a map to one Int, and also answers with Metadata.
     */
    @POST("api/v1/user/interests/remove")
    suspend fun removeInterest(@Body body: Map<String, Int>): Response<Metadata>

    // Calls (CallRepository)
    @POST("api/v1/video/call")
    suspend fun startVideoCall(@Body body: CallStartBody): Response<VideoDetailModel>

    /**
     * The free-trial and promotional starts take the same CallStartBody as startVideoCall and
     * differ only in path; each returns a VideoDetailModel.
     */
    @POST("api/v1/video/call/free-trial")
    suspend fun startFreeTrialVideoCall(@Body body: CallStartBody): Response<VideoDetailModel>

    @POST("api/v1/video/call/promotional")
    suspend fun startPromotionalVideoCall(@Body body: CallStartBody): Response<VideoDetailModel>

    /**
     * The random-match and goddess starts send no body, so only the token and the path reach the
     * server.
     */
    @POST("api/v1/video/call/random")
    suspend fun startRandomMatchVideoCall(): Response<VideoDetailModel>

    @POST("api/v1/video/call/goddess")
    suspend fun startGoddessVideoCall(): Response<VideoDetailModel>

    /**
     * The card's id goes as the cardId query value, not in the path.
     */
    @POST("api/v1/video/call/free-card")
    suspend fun startFreeVideoCall(@Query("cardId") card: Long): Response<VideoDetailModel>

    /**
     * Both this and getVideoPingDetail put the video id in the path; Retrofit turns the Long into
     * text and URL-encodes it.
     */
    @GET("api/v1/video/{id}")
    suspend fun getVideoDetails(@Path("id") videoId: Long): Response<VideoDetailModel>

    @GET("api/v1/video/{id}/ping")
    suspend fun getVideoPingDetail(@Path("id") videoId: Long): Response<VideoDetailModel>

    /**
     * The join, cancel, reject and end actions all put the video id in the path and reply with
     * SuccessModel.
     */
    @POST("api/v1/video/{id}/streamer/join")
    suspend fun streamerJoinVideoCall(@Path("id") videoId: Long): Response<SuccessModel>

    @POST("api/v1/video/{id}/cancel")
    suspend fun cancelVideoCall(@Path("id") videoId: Long): Response<SuccessModel>

    @POST("api/v1/video/{id}/reject")
    suspend fun rejectVideoCall(@Path("id") videoId: Long): Response<SuccessModel>

    @POST("api/v1/video/{id}/end")
    suspend fun videoCallEnd(@Path("id") videoId: Long): Response<SuccessModel>

    /**
     * Accepting and rejecting a call-type switch both reply with VideoCallSwitchResponse rather
     * than SuccessModel.
     */
    @POST("api/v1/video/{id}/switch/accept")
    suspend fun acceptVideoCallSwitch(@Path("id") videoId: Long): Response<VideoCallSwitchResponse>

    @POST("api/v1/video/{id}/switch/reject")
    suspend fun rejectVideoCallSwitch(@Path("id") videoId: Long): Response<VideoCallSwitchResponse>

    @Multipart
    @POST("api/v1/video/{id}/moderation")
    suspend fun uploadStreamerImage(@Path("id") videoId: Long, @Part image: MultipartBody.Part): Response<SuccessModel>

    @POST("api/v1/video/error")
    suspend fun submitVideoCallError(@Body body: VideoCallErrorBody): Response<SuccessModel>

    @GET("api/v1/gifts")
    suspend fun getGifts(): Response<ArrayList<Gift>>

    /**
     * Sending and requesting a gift take the same GiftBody and differ only in path.
     */
    @POST("api/v1/gifts/send")
    suspend fun sendGift(@Body body: GiftBody): Response<SuccessModel>

    @POST("api/v1/gifts/request")
    suspend fun requestGift(@Body body: GiftBody): Response<SuccessModel>

    @GET("api/v1/games/wallet")
    suspend fun getGameWalletBalance(): Response<GameBalance>

    /**
     * Game join and reject put the game id in the path and its type in the query;
     * getSudGameDetails below takes a video id instead.
     */
    @POST("api/v1/games/{id}/join")
    suspend fun joinSudGame(@Path("id") gameId: Long, @Query("type") type: String): Response<SuccessModel>

    @POST("api/v1/games/{id}/reject")
    suspend fun rejectSudGame(@Path("id") gameId: Long, @Query("type") type: String): Response<SuccessModel>

    @GET("api/v1/video/{id}/game")
    suspend fun getSudGameDetails(@Path("id") videoId: Long): Response<SudGameSuccessResponseModel>

    @GET("api/v1/review/tags")
    suspend fun getUserReviewTagList(): Response<ArrayList<ReviewTag>>

    @POST("api/v1/review")
    suspend fun submitReview(@Body body: ReviewBody): Response<SuccessModel>

    /**
     * The user's and the streamer's video-message lists for a chat come from two paths, each with
     * the chat id in it.
     */
    @GET("api/v1/chat/{id}/video/messages/user")
    suspend fun getVideoUserMessageList(@Path("id") chatId: Long): Response<ArrayList<VideoMessageModel>>

    @GET("api/v1/chat/{id}/video/messages/streamer")
    suspend fun getVideoStreamerMessageList(@Path("id") chatId: Long): Response<ArrayList<VideoMessageModel>>
    // payments and wallet
    /** The top-up plans the server offers the logged-in user (game-wallet plans with forGames). */
    @GET("api/v1/topup/plans")
    suspend fun getTopUpPlans(@Query("forGames") forGames: Boolean): Response<List<TopUpModel>>
    // Tickets: the user's raised tickets page by page, one by id, the topics, a new one.
    @GET("api/v1/tickets")
    suspend fun getMyRaisedTickets(@Query("page") page: Int, @Query("size") size: Int): Response<ArrayList<MyRaisedTickets>>

    @GET("api/v1/tickets/{id}")
    suspend fun getTicketDetails(@Path("id") id: Long): Response<MyRaisedTickets>

    @GET("api/v1/tickets/topics")
    suspend fun getTicketTopics(): Response<ArrayList<String>>

    /**
     * The body is a plain string map, so the ticket's fields are whatever keys the caller puts in
     * it.
     */
    @POST("api/v1/tickets")
    suspend fun raiseTicket(@Body body: Map<String, String>): Response<SuccessModel>

    // Stranger chat list: a page of the account's chats, after the chat fromId (-1: the first page).
    @GET("api/v1/chat/stranger")
    fun getStrangerChatList(@Query("fromId") fromId: Long): Call<ArrayList<GroupListModel>>

    /**
     * When upiPgId is null, Retrofit leaves it out of the URL, so only topupId is sent.
     */
    @GET("api/v1/payment/methods/v3")
    suspend fun getAllowedPaymentMethodV3(@Query("upiPgId") upiPgId: Long?, @Query("topupId") topupId: Long): Response<PaymentMethodsResponse>

    /**
     * createOrderV2 in PaymentApi wraps this, building the OrderRequest with QR_CODE as its
     * default service name.
     */
    @POST("api/v1/payment/order")
    fun createOrder(@Body order: OrderRequest): Call<OrderResponse>

    /**
     * Both ids travel as query strings, so the caller must turn a numeric user id into text.
     */
    @GET("api/v1/payment/order/status")
    fun verifyPaymentStatus(@Query("orderId") orderId: String, @Query("userId") userId: String): Call<PaymentStatusResponse>

    /** Tells the server the order ended unpaid (it stays paid if the gateway says so). */
    @POST("api/v1/payment/order/failed")
    fun orderFiledResponse(@Query("orderId") orderId: String): Call<PaymentStatusResponse>

    @POST("api/v1/payment/subscription/order")
    fun createSubscriptionOrder(@Query("topupId") topupId: Long): Call<SubscriptionOrderSuccess>

    /** The logged-in user's unused coupons. */
    @GET("api/v1/payment/coupons")
    suspend fun getCoupons(): Response<List<app.taltavan.data.model.CouponCodeModel>>

    // Live streams: the running ones, going live and ending, co-host requests, mute.
    @GET("api/v1/livestream/list")
    suspend fun getLiveStreamers(): Response<ArrayList<LiveStreamModel>>

    @GET("api/v1/livestream/{id}")
    suspend fun getLiveStream(@Path("id") livestreamId: Long): Response<LiveStreamModel>

    @POST("api/v1/livestream/start")
    suspend fun startLiveStream(): Response<LiveStreamModel>

    @POST("api/v1/livestream/{id}/end")
    suspend fun endLiveStream(@Path("id") livestreamId: Long): Response<SuccessModel>

    /**
     * Co-host requests are accepted or rejected by the cohostId in the path, not by the live
     * stream id that joinAsCohost takes.
     */
    @POST("api/v1/livestream/cohost/{cohostId}/accept")
    suspend fun acceptCohostRequest(@Path("cohostId") cohostId: Long): Response<SuccessModel>

    @POST("api/v1/livestream/cohost/{cohostId}/reject")
    suspend fun rejectCohostRequest(@Path("cohostId") cohostId: Long): Response<SuccessModel>

    @POST("api/v1/livestream/{id}/cohost/join")
    suspend fun joinAsCohost(@Path("id") livestreamId: Long): Response<SuccessModel>

    /**
     * mute is sent as the query text true or false, together with the user id and the live stream
     * id in the path.
     */
    @POST("api/v1/livestream/{id}/mute")
    suspend fun muteUnMuteUser(@Path("id") livestreamId: Long, @Query("userId") userId: Long, @Query("mute") mute: Boolean): Response<SuccessModel>

    // Manual UPI transfer: where to pay and the proof of payment
    @GET("api/v1/payment/upi/options")
    suspend fun getUpiPaymentOptions(): Response<app.taltavan.data.model.PaymentOptionsResponse>

    /**
     * Each element of the list is added as its own part of the one multipart request, in list
     * order.
     */
    @Multipart
    @POST("api/v1/payment/upi/screenshot")
    suspend fun uploadUpiPaymentScreenshot(@Part images: List<MultipartBody.Part>): Response<app.taltavan.data.model.UpiPaymentScreenshotResponse>
}
