/*
 * Holds one cohost record in the form Gson reads it, with each property bound to the JSON key
 * named in its SerializedName annotation. All timestamp fields stay as raw strings and are never
 * parsed here.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only pingTime, endTime, startTime, expectedEndTime, remarks and userDetails are declared
 * nullable, so the type system treats every other field as always set. Every property is a var, so
 * an instance can be changed after parsing, and data-class equality and hashCode follow those
 * changes.
 */
data class CohostModel(
    @SerializedName("id")
    var id: Long,
    @SerializedName("deleted")
    var deleted: Boolean,
    @SerializedName("createdAt")
    var createdAt: String,
    @SerializedName("creationDate")
    var creationDate: String,
    @SerializedName("updatedAt")
    var updatedAt: String,
    @SerializedName("updateDate")
    var updateDate: String,
    @SerializedName("userId")
    var userId: Long,
    @SerializedName("hostId")
    var hostId: Long,
    @SerializedName("disconnected")
    var disconnected: Boolean,
    @SerializedName("livestreamId")
    var livestreamId: Long,
    @SerializedName("pingTime")
    var pingTime: String?,
    @SerializedName("rate")
    var rate: Int,
    @SerializedName("streamerRate")
    var streamerRate: Int,
    @SerializedName("endTime")
    var endTime: String?,
    @SerializedName("startTime")
    var startTime: String?,
    @SerializedName("expectedEndTime")
    var expectedEndTime: String?,
    @SerializedName("status")
    var status: String,
    @SerializedName("remarks")
    var remarks: String?,
    @SerializedName("duration")
    var duration: Int,
    @SerializedName("userDetails")
    var userDetails: User?,

    @SerializedName("timeLeft")
    var timeLeft: Int
)
