/*
 * Holds one yes/no betting game decoded by Gson from JSON, with each property bound to its JSON
 * key through SerializedName.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Time fields stay raw strings and are not parsed here; result and userBetDetails are the only
 * properties typed as nullable, and every property is a var, so holders of an instance can change
 * it in place.
 */
data class YesNoGameModel(
    @SerializedName("id") var id: Long,
    @SerializedName("createdAt") var createdAt: String,
    @SerializedName("creationDate") var creationDate: String,
    @SerializedName("createdBy") var createdBy: Int,
    @SerializedName("updatedBy") var updatedBy: Int,
    @SerializedName("text") var text: String,
    @SerializedName("betCloseTime") var betCloseTime: String,
    @SerializedName("resultTime") var resultTime: String,
    @SerializedName("status") var status: String,
    @SerializedName("result") var result: String?,
    @SerializedName("poolSize") var poolSize: Int,
    @SerializedName("yesOdds") var yesOdds: Int,
    @SerializedName("noOdds") var noOdds: Int,
    @SerializedName("yesAmount") var yesAmount: Int,
    @SerializedName("noAmount") var noAmount: Int,
    @SerializedName("userBetDetails") var userBetDetails: UserBetDetails?
)
