/*
 * Holds one record with user, streamer and video ids, timestamps, and deletion and penalty flags,
 * mapped by Gson from same-named JSON keys.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Dates stay raw strings in two pairs, createdAt/creationDate and updatedAt/updateDate, each pair
 * member mapped separately.
 */
data class MissCallUserModel(
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("creationDate")
    val creationDate: String,
    @SerializedName("deleted")
    val deleted: Boolean,
    @SerializedName("streamerId")
    val streamerId: Long,
    @SerializedName("id")
    val id: Long,
    @SerializedName("penaltyAdded")
    val penaltyAdded: Boolean,
    @SerializedName("updateDate")
    val updateDate: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("videoId")
    val videoId: Long
)
