/*
 * Holds a subscription order record decoded from JSON by Gson, with each property filled from the
 * key named in its @SerializedName annotation. Most dates arrive as plain strings, while
 * firstRechargeDate, lastRechargeDate, nextRechargeDate and payerVpa are typed Any and keep
 * whatever Gson builds for that key.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection and does not run the Kotlin constructor, so a key
 * absent from the JSON leaves its property null despite the non-null type. As a data class,
 * equality and copy cover all twenty-nine properties.
 */
data class SubscriptionOrderSuccess(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("appId")
    val appId: Int,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("creationDate")
    val creationDate: String,
    @SerializedName("deleted")
    val deleted: Boolean,
    @SerializedName("externalReferenceId")
    val externalReferenceId: String,
    @SerializedName("firstRechargeDate")
    val firstRechargeDate: Any,
    @SerializedName("frequency")
    val frequency: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("initialAmount")
    val initialAmount: Int,
    @SerializedName("intentUrl")
    val intentUrl: String,
    @SerializedName("lastRechargeDate")
    val lastRechargeDate: Any,
    @SerializedName("mandateId")
    val mandateId: String,
    @SerializedName("nextRechargeDate")
    val nextRechargeDate: Any,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("payerVpa")
    val payerVpa: Any,
    @SerializedName("paymentSource")
    val paymentSource: String,
    @SerializedName("pgId")
    val pgId: Int,
    @SerializedName("referenceId")
    val referenceId: String,
    @SerializedName("serviceLine")
    val serviceLine: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("topupId")
    val topupId: Int,
    @SerializedName("totalPaymentAmount")
    val totalPaymentAmount: Double,
    @SerializedName("totalPaymentCount")
    val totalPaymentCount: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("updateDate")
    val updateDate: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("upiLink")
    val upiLink: String,
    @SerializedName("userId")
    val userId: Int
)
