package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** The wallets' balances: talktime and game money. */
data class WalletBalance(
    @SerializedName("balance") val balance: Double,
    @SerializedName("gameBalance") val gameBalance: Double
)

/** One game wallet movement (deposit, winning, withdrawal). */
data class GameTransactionLog(
    @SerializedName("id") val id: Long,
    @SerializedName("type") val type: String?,
    @SerializedName("amount") val amount: Double,
    @SerializedName("createdAt") val createdAt: String?,
    @SerializedName("data") val data: GameData
)

/** A game deposit's split: taxable amount, the 28% GST and the promotional bonus. */
data class GameData(
    @SerializedName("promotional") val promotional: Double,
    @SerializedName("taxableAmount") val taxableAmount: Double,
    @SerializedName("taxes") val taxes: Double
)
