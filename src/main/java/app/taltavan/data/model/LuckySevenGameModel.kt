/*
 * Holds one bet round as read from JSON with Gson: the stake, the chosen bet, two dice values, the
 * outcome and the win amounts, plus timestamps. Each @SerializedName fixes the JSON key, so
 * properties can be renamed without breaking mapping.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, so an instance can be changed after parsing. Gson sets fields
 * reflectively, so a missing key can still leave a non-nullable String null.
 */
data class LuckySevenGameModel(
    @SerializedName("id") var id: Long,
    @SerializedName("deleted") var deleted: Boolean,
    @SerializedName("createdAt") var createdAt: String,
    @SerializedName("creationDate") var creationDate: String,
    @SerializedName("updatedAt") var updatedAt: String,
    @SerializedName("updateDate") var updateDate: String,
    @SerializedName("userId") var userId: Int,
    @SerializedName("betAmount") var betAmount: Int,
    @SerializedName("betOn") var betOn: Int,
    @SerializedName("result") var result: String?,
    @SerializedName("winAmount") var winAmount: Int,
    @SerializedName("netWin") var netWin: Int,
    @SerializedName("dice1") var dice1: Int,
    @SerializedName("dice2") var dice2: Int,
    @SerializedName("walletType") var walletType: String?
)
