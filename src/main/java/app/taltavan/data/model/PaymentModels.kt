package app.taltavan.data.model

import android.graphics.drawable.Drawable
import com.google.gson.annotations.SerializedName

/** One way to pay (UPI, QR, UPI screenshot, web checkout ...) and the choices under it. */
data class PaymentMethodParentV3(
    @SerializedName("paymentMethod") val paymentMethod: String,
    @SerializedName("title") val title: String? = null,
    @SerializedName("items") var items: ArrayList<PaymentMethodChildV3> = ArrayList(),
)

/** One choice: a UPI app (packageName, iconDrawable from the device) or the server's own option. */
data class PaymentMethodChildV3(
    @SerializedName("name") val name: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("packageName") val packageName: String,
    @Transient val iconDrawable: Drawable? = null,
)

data class ExcludedApp(@SerializedName("packageId") val packageId: String)

/** What the server allows for a plan: methods, card types, UPI apps to leave out, coupons. */
data class PaymentMethodsResponse(
    @SerializedName("methods") val methods: ArrayList<PaymentMethodParentV3>,
    @SerializedName("cardTypes") val cardTypes: ArrayList<String>?,
    @SerializedName("excludedApps") val excludedApps: ArrayList<ExcludedApp>?,
    @SerializedName("coupons") val coupons: ArrayList<CouponCodeModel>?,
)

enum class UpiType { SECONDARY, OTHER }

/** A UPI app found on the device (type OTHER: the "Others" entry). */
data class UPIApp(
    val iconDrawable: Drawable?,
    val name: String,
    val packageName: String?,
    val type: UpiType,
)

enum class SubscriptionType { VIP, LIVE_STREAMING }

/** The billing period's label for a plan's frequency. */
fun getFrequencyLabel(frequency: String): String = when (frequency.uppercase()) {
    "DAILY" -> "daily"
    "WEEKLY" -> "weekly"
    "MONTHLY" -> "monthly"
    "YEARLY" -> "yearly"
    else -> frequency.lowercase()
}

/** A created payment order: its id, what to pay and the UPI link its QR holds. */
data class OrderResponse(
    @SerializedName("orderId") val orderId: String,
    @SerializedName("amount") val amount: Double,
    @SerializedName("upiLink") val upiLink: String?,
    @SerializedName("expirySeconds") val expirySeconds: Int,
    @SerializedName("status") val status: String,
    /** The gateway's credentials for a web checkout order. */
    @SerializedName("stripe") val stripe: StripeCredentialModel? = null,
)

/** An order's status as the server knows it: SUCCESS, FAILED or PENDING. */
data class PaymentStatusResponse(
    @SerializedName("orderId") val orderId: String,
    @SerializedName("status") val status: String,
)

data class OrderRequest(
    @SerializedName("topupId") val topupId: Long,
    @SerializedName("svcName") val svcName: String,
    @SerializedName("couponCode") val couponCode: Long?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("triggerSource") val triggerSource: String?,
)
