/*
 * Gson-mapped record of a user sending count copies of a gift to a host, with the sender's name,
 * picture, level and an optional livestream id; streamerId and streamerName read the JSON keys
 * hostId and hostName.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class GiftRequestModel(
    @SerializedName("gift")
    val gift: GiftModel,
    @SerializedName("hostId")
    val streamerId: Long,
    @SerializedName("hostName")
    val streamerName: String,
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("userPic")
    val userPic: String?,
    @SerializedName("userLevel")
    val userLevel: String?,
    @SerializedName("count")
    val count: Int,
    @SerializedName("livestreamId")
    val livestreamId: Long?,
) {
    /**
     * Yields the first comma-separated userPic entry, so "a.jpg,b.jpg" gives "a.jpg"; a null or
     * empty userPic gives "".
     */
    val profile: String
        get() {
            if (userPic != null && userPic.isNotEmpty()) {
                val pics = userPic.split(",")
                if (pics.isNotEmpty()) {
                    return pics[0]
                }
            }
            return ""
        }

    var isAnimated:Boolean=false

}
