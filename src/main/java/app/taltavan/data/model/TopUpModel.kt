/*
 * Holds one top-up offer read from JSON by Gson, with each property bound to the JSON key named in
 * its SerializedName annotation. Only the id, the deleted flag and the createdAt, creationDate and
 * updatedAt strings are val, so callers can change every other property after parsing.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals, hashCode, toString and copy come from the constructor properties
 * only. In Kotlin code, the nullable properties that default to null may be left out.
 */
data class TopUpModel(
    @SerializedName("id") val id: Long,
    @SerializedName("deleted") val deleted: Boolean,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("creationDate") val creationDate: String,
    @SerializedName("updatedAt") val updatedAt: String,
    @SerializedName("updateDate") var updateDate: String,
    @SerializedName("topupType") var topupType: String,
    @SerializedName("amount") var amount: Double,
    @SerializedName("coins") var coins: Int,
    @SerializedName("extra") var extra: Int,
    @SerializedName("freeCards") var freeCards: Int,
    @SerializedName("validity") var validity: Int,
    @SerializedName("talktime") var talktime: Int,
    @SerializedName("favorite") var favorite: Boolean,
    @SerializedName("firstRechargeOnly") var firstRechargeOnly: Boolean,
    @SerializedName("applicableUserId") var applicableUserId: Long? = null,
    @SerializedName("inAppProductId") var inAppProductId: Long? = null,
    @SerializedName("pic") var pic: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("appId") var appId: String? = null,
    @SerializedName("walletAmount") var walletAmount: Long,
    @SerializedName("upiPgId") var upiPgId: Long? = null,
    @SerializedName("couponCode") var couponCode: Long? = null,
    @SerializedName("payButtonLabel") var payButtonLabel: String,
    @SerializedName("currency") var currency: String,
    @SerializedName("rechargeAmountInCurrency") var rechargeAmountInCurrency: Long,
    @SerializedName("fractionalUnit") var fractionalUnit: Long,
    @SerializedName("subscription") var subscription: Boolean,
    @SerializedName("trialEnabled") var trialEnabled: Boolean,
    @SerializedName("frequency") var frequency: String,
    @SerializedName("initialAmount") var initialAmount: Long,
    @SerializedName("initialAmountPayButtonLabel") var initialAmountPayButtonLabel: String,
    @SerializedName("initialDuration") var initialDuration: Int,
    @SerializedName("dayCount") var dayCount: Int,
    @SerializedName("gstEnabled") var gstEnabled: Boolean,
    @SerializedName("taxTitle") var taxTitle: String?,
    @SerializedName("taxAmountLabel") var taxAmountLabel: String?,
    @SerializedName("totalAmountLabel") var totalAmountLabel: String?
) {
    // Lives outside the constructor, so it is not mapped from JSON and is left out of equals,
    // hashCode and copy. Two offers that differ only here compare equal, and copy() gives false.
    var isSelected: Boolean = false
}
