/*
 * Describes one activity log entry decoded from JSON by Gson, where only the streamer fields may
 * be null.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * streamerPic is typed Any?, so Gson fills it with whatever JSON type arrives, such as a string,
 * number, map or list, and callers must check its type; all dates stay unparsed strings.
 */
data class LogModel(
    @SerializedName("activityType")
    val activityType: String,

    @SerializedName("createdAt")
    val createdAt: String,

    @SerializedName("creationDate")
    val creationDate: String,

    @SerializedName("deleted")
    val deleted: Boolean,

    @SerializedName("id")
    val id: Long,

    @SerializedName("rechargeAmount")
    val rechargeAmount: Int,

    @SerializedName("streamerId")
    val streamerId: Long?,

    @SerializedName("streamerName")
    val streamerName: String?,

    @SerializedName("streamerPic")
    val streamerPic: Any?,

    @SerializedName("updateDate")
    val updateDate: String,

    @SerializedName("updatedAt")
    val updatedAt: String,

    @SerializedName("userName")
    val userName: String,

    )
