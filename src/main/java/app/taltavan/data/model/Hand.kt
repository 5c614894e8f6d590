/*
 * Gson-mapped three-card hand whose flush and sequence flags come from the JSON and are not
 * computed here.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class Hand(
    @SerializedName("cardA")
    val cardA: Card,
    @SerializedName("cardB")
    val cardB: Card,
    @SerializedName("cardC")
    val cardC: Card,
    @SerializedName("flush")
    val flush: Boolean,
    @SerializedName("sequence")
    val sequence: Boolean
)
