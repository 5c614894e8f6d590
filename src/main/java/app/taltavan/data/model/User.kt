package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A user as the server's user details describe it. */
data class User(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("dob") val dob: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("mobile") val mobile: String?,
    @SerializedName("streamer") val streamer: Boolean = false,
    @SerializedName("firstRechargeDone") val firstRechargeDone: Boolean = false,
    @SerializedName("vip") val vip: Boolean = false,
    @SerializedName("vipExpiryTime") val vipExpiryTime: String?,
    @SerializedName("levelName") val levelName: String?,
    @SerializedName("country") val country: CountryModel?,
    @SerializedName("referralCode") val referralCode: String?,
    @SerializedName("languages") val languages: ArrayList<LanguageResponse>?,
    @SerializedName("interests") val interests: ArrayList<InterestResponse>?,
    @SerializedName("online") val online: Boolean = false,
    @SerializedName("randomCalls") val randomCalls: Boolean = false,
    @SerializedName("noCallsDuringLivestream") val noCallsDuringLivestream: Boolean = false,
    @SerializedName("onlyPremiumUsers") val onlyPremiumUsers: Boolean = false,
    @SerializedName("rateControl") val rateControl: Boolean = false,
    @SerializedName("taltavanAdmin") val taltavanAdmin: Boolean = false,
    // As settings and other users see a user:
    @SerializedName("profile") val profile: String? = null,
    @SerializedName("chatId") val chatId: Long? = null,
    @SerializedName("currentUserFollowingThisUser") val currentUserFollowingThisUser: Boolean = false,
    @SerializedName("thisUserFollowingCurrentUser") val thisUserFollowingCurrentUser: Boolean = false,
    @SerializedName("currentUserReferredThisUser") val currentUserReferredThisUser: Boolean = false,
    @SerializedName("userType") val userType: String? = null,
    @SerializedName("age") val age: Int = 0,
    @SerializedName("busy") val busy: Boolean = false,
    @SerializedName("streamerEarningFromThisUser") val streamerEarningFromThisUser: Double = 0.0,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("audioCalls") val audioCalls: Boolean = false,
    @SerializedName("showAge") val showAge: Boolean = false,
    @SerializedName("showCity") val showCity: Boolean = false,
    @SerializedName("rechargeCount") val rechargeCount: Int = 0,
    @SerializedName("disableSupportChat") val disableSupportChat: Boolean = false,
    /** The ids of the free cards (free calls) the user holds. */
    @SerializedName("freeCards") val freeCards: List<Long>? = null
)

/** The logged-in user's details: the user, the balance and what the account tab offers. */
data class Metadata(
    @SerializedName("user") val user: User?,
    @SerializedName("balance") val balance: Balance,
    @SerializedName("takeReview") val takeReview: Boolean = false,
    @SerializedName("ratingStatus") val ratingStatus: String?,
    @SerializedName("userReferFreeCall") val userReferFreeCall: Boolean = false,
    @SerializedName("supportChat") val supportChat: Boolean = false
)

/** A language a user can speak or pick. */
data class LanguageResponse(
    @SerializedName("code") val code: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("popular") val popular: Boolean,
    @SerializedName("id") val id: Int,
    @SerializedName("rank") val rank: Int,
    @SerializedName("language") val language: String,
    @SerializedName("nativeName") val nativeName: String,
    @SerializedName("description") val description: String?,
    @SerializedName("color") val color: String?,
    @SerializedName("isSelected") var isSelected: Boolean = false
)

/** An interest a user can add to the profile. */
data class InterestResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("interest") val interest: String,
    @SerializedName("isSelected") var isSelected: Boolean = false
)
