package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A streamer as the lists and a call's details carry it (only what the call screens read). */
data class StreamerModel(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("profilePic") val profilePic: String?,
) {
    /** The first of the comma-separated pictures, or "". */
    fun getProfile(): String = profilePic?.split(",")?.firstOrNull().orEmpty()

    /** The same picture; the lists that ask for a thumbnail get it too. */
    fun getProfile(thumbnail: Boolean): String = getProfile()
}
