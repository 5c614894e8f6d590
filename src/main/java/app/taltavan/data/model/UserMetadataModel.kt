/*
 * Gson-mapped data class holding fee, house-margin and wallet-balance values plus a list of
 * Interval entries, each bound to its JSON key by @SerializedName.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class UserMetadataModel(
    @SerializedName("betPlatformFeeMinimum")
    val betPlatformFeeMinimum: Double,
    @SerializedName("betPlatformFeePercent")
    val betPlatformFeePercent: Double,
    @SerializedName("targetBetHouseMargin")
    val targetBetHouseMargin: Double,
    @SerializedName("redGreenBetHouseMargin")
    val redGreenBetHouseMargin: Double,
    @SerializedName("walletBalance")
    val walletBalance: Int,
    @SerializedName("intervals")
    val intervals: List<Interval>
)
