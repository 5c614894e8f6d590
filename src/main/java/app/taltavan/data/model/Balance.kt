/*
 * Gson-mapped account figures: balance and blocked as Double amounts, and beans as a whole-number
 * Int count.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class Balance(
    @SerializedName(value = "balance") val balance: Double,
    @SerializedName(value = "blocked") val blocked: Double,
    @SerializedName(value = "beans") val beans: Int
)
