/*
 * Holds a coupon as Gson parses it from JSON, with each property read from the key named in its
 * annotation.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Date fields such as createdAt and expiry stay as raw strings with no parsing here, and
 * minRechargeAmountLabel is the only property typed to allow null.
 */
data class CouponCodeModel(
    @SerializedName("bonusPercentage")
    val bonusPercentage: Int,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("creationDate")
    val creationDate: String,
    @SerializedName("deleted")
    val deleted: Boolean,
    @SerializedName("expiry")
    val expiry: String,
    @SerializedName("givenBy")
    val givenBy: Int,
    @SerializedName("id")
    val id: Long,
    @SerializedName("minRechargeAmount")
    val minRechargeAmount: Int,
    @SerializedName("updateDate")
    val updateDate: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("used")
    val used: Boolean,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("minRechargeAmountLabel")
    val minRechargeAmountLabel: String?
)
