package app.taltavan.data.model

/** The app config the server hands out at start (SplashActivity). */
data class AppConfigModel(
    val isLive: Boolean = false,
    val otpLogin: Boolean = false,
    val whatsAppOtp: Boolean = false,
    val firebaseOtp: Boolean = false,
    val googleLogin: Boolean = false,
    val deviceLogin: Boolean = false,
    val trueCallerLogin: Boolean = false,
    val useOldApi: Boolean = false,
    val privacyPolicy: String? = null,
    val termsAndConditions: String? = null,
    val webViewBaseUrl: String? = null,
    val talktimeCurrencySign: String? = null,
    val useRupeeSign: Boolean = false,
    val appLoginMedia: AppLoginMedia? = null,
    val sortBy: ArrayList<String>? = null,
    val listType: Int = 1,
    val pageSize: Int = 20,
    val countries: ArrayList<CountryModel>? = null,
    /** Which screen hosts a call: "NATIVE" (the RTC screen) or "WEB" (the web page). */
    val rtcScreenType: String? = null,
    // Streamers: themed screens, status polling, call rules.
    val otherAppConfig: OtherAppConfig? = null,
    val statusApiPingEnabled: Boolean = false,
    val minUserBalanceToCallInMinutes: Int = 1,
    val hideCallRate: Boolean = false,
    val isPaymentAppMode: Boolean = false,
    val disclaimerText: String? = null,
    val priorityCallConfig: PriorityCallConfig? = null,
    /** Profiles show the user's location on a map (SHOW_USER_LOCATION). */
    val showUserLocation: Boolean = false,
    // Settings' links, the payment screen's flags, the lists' interest label, the bandwidth check.
    val grievanceFormUrl: String? = null,
    val communityGuidelines: String? = null,
    val pricingPolicy: String? = null,
    val complianceStatement: String? = null,
    val contentModerationPolicy: String? = null,
    val newGstUi: Boolean = false,
    val isPhonePe: Boolean = false,
    val isRazorpay: Boolean = false,
    val isEaseBuzz: Boolean = false,
    val isWebLiveStreamingEnabled: Boolean = false,
    val interestKeyText: String? = null,
    val internetBandwidthConfig: BandwidthInfo? = null
)

/** The login screen's background: mediaType "IMAGE" or "VIDEO" at url. */
data class AppLoginMedia(val mediaType: String?, val url: String?)
