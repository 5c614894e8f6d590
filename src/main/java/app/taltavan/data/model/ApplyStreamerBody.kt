/*
 * Gson-mapped request body for a streamer application, where each @SerializedName pins a property
 * to a fixed JSON key, so renaming a Kotlin property leaves the payload unchanged.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * When omitted, gender defaults to "FEMALE" and gcmId and auditionVideo to null; gcmId alone is a
 * var, so it can be filled in after construction, and the HashSet fields hold each id at most
 * once.
 */
data class ApplyStreamerBody(
    @SerializedName(value = "aboutMe") val aboutMe: String?,
    @SerializedName(value = "introVideo") val introVideo: String,
    @SerializedName(value = "profilePic") val profilePic: String,
    @SerializedName(value = "userId") val userId: Long,
    @SerializedName(value = "idProof") val idProof: String?,
    @SerializedName(value = "realName") val realName: String?,
    @SerializedName(value = "name") val name: String,
    @SerializedName(value = "dob") val dob: String,
    @SerializedName(value = "referralCode") val referralCode: String?,
    @SerializedName(value = "languages") val languages: HashSet<Int>?,
    @SerializedName(value = "interests") val interests: HashSet<Int>?,
    @SerializedName(value = "gender") val gender: String = "FEMALE",
    @SerializedName(value = "gcmId") var gcmId: String? = null,
    @SerializedName(value = "auditionVideo") val auditionVideo: String? = null
)
