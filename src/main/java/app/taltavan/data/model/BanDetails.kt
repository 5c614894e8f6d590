/*
 * Gson-mapped record of a ban on a user, where only banTime and remarks are declared nullable and
 * every other field is a non-null Kotlin type.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Both timestamp pairs, createdAt/creationDate and updatedAt/updateDate, stay as raw strings, so
 * no date parsing happens here.
 */
data class BanDetails(
    @SerializedName(value = "banTime") val banTime: String?,
    @SerializedName(value = "createdAt") val createdAt: String,
    @SerializedName(value = "creationDate") val creationDate: String,
    @SerializedName(value = "deleted") val deleted: Boolean,
    @SerializedName(value = "id") val id: Int,
    @SerializedName(value = "permanent") val permanent: Boolean,
    @SerializedName(value = "updateDate") val updateDate: String,
    @SerializedName(value = "updatedAt") val updatedAt: String,
    @SerializedName(value = "remarks") val remarks: String?,
    @SerializedName(value = "userId") val userId: Int
)
