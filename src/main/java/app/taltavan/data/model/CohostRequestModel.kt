/*
 * Carries one cohost request, with each property read by Gson from the JSON key of the same name.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only userLevel is nullable. The other fields are declared non-null.
 */
data class CohostRequestModel(
    @SerializedName("cohostId")
    var cohostId: Long,
    @SerializedName("livestreamId")
    var livestreamId: Long,
    @SerializedName("userId")
    var userId: Long,
    @SerializedName("userLevel")
    var userLevel: String?,
    @SerializedName("userPic")
    var userPic: String,
    @SerializedName("userName")
    var userName: String
)
