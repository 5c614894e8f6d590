/*
 * Gson-mapped data class carrying a user's profile, with each property bound by @SerializedName to
 * the JSON key of the same name.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName
import java.util.HashSet

/**
 * Kotlin callers that omit the optional arguments get profilePicUploaded false, empty language and
 * interest sets, an empty profilePic and a null aboutMe; the HashSets hold no duplicate ids.
 */
data class UserDetailBody(
    @SerializedName("dob") val dob: String,
    @SerializedName("gcmId") val gcmId: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("name") val name: String,
    @SerializedName("userId") var userId: Long,
    @SerializedName("avatar") var avatar: String,
    @SerializedName("profilePicUploaded") var profilePicUploaded: Boolean? = false,
    @SerializedName("referralCode") var referralCode: String?,
    @SerializedName("languages") var languages: HashSet<Int>? = hashSetOf(),
    @SerializedName("interests") var interests: HashSet<Int>? = hashSetOf(),
    @SerializedName("profilePic") val profilePic: String = "",
    @SerializedName("aboutMe") val aboutMe: String? = null
)
