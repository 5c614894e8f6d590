package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * A streamer as the lists, the search, the call-type sheet and a call's details carry it: rates
 * per minute (video, VIP video, audio, VIP audio, promotional), availability and languages.
 */
data class StreamerModel(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("profilePic") val profilePic: String?,
    @SerializedName("age") val age: Int = 0,
    @SerializedName("country") val country: String? = null,
    @SerializedName("languages") val languages: List<String>? = null,
    @SerializedName("tags") val tags: List<Int>? = null,
    @SerializedName("displayRate") val displayRate: Double = 0.0,
    @SerializedName("vipCallRate") val vipCallRate: Double = 0.0,
    @SerializedName("audioUserRate") val audioUserRate: Double = 0.0,
    @SerializedName("audioVipRate") val audioVipRate: Double = 0.0,
    @SerializedName("promotionalUserRate") val promotionalUserRate: Double = 0.0,
    @SerializedName("promotionalEnabled") val promotionalEnabled: Boolean? = null,
    @SerializedName("freeTrial") val freeTrial: Boolean = false,
    @SerializedName("online") var online: Boolean = false,
    @SerializedName("busy") var busy: Boolean = false,
    @SerializedName("videoCallEnabled") val videoCallEnabled: Boolean? = null,
    @SerializedName("audioCallEnabled") val audioCallEnabled: Boolean? = null,
) {
    /** The first of the comma-separated pictures, or "". */
    @JvmOverloads
    fun getProfile(thumbnail: Boolean = false): String = profilePic?.split(",")?.firstOrNull().orEmpty()

    /** Whether the streamer speaks one of these languages (the user's, by name). */
    fun hasCommonLanguages(userLanguages: Collection<String>): Boolean =
        languages.orEmpty().any { lang -> userLanguages.any { it.equals(lang, ignoreCase = true) } }
}
