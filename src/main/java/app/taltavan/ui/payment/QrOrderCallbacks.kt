package app.taltavan.ui.payment

import android.graphics.Bitmap
import android.graphics.Color
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.OrderResponse
import app.taltavan.data.model.PaymentStatusResponse
import app.taltavan.data.model.SubscriptionOrderSuccess
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** How often the QR screen asks the server whether the order was paid. */
internal const val PAYMENT_POLL_MS = 3_000L

/** How long the success or failure view stays before the screen closes. */
internal const val STATUS_SHOWN_MS = 3_000L

/** The server's reason for a refused request, else the HTTP message. */
internal fun Response<*>.reason(): String =
    errorBody()?.string()?.let { Regex("\"reason\"\\s*:\\s*\"([^\"]*)\"").find(it)?.groupValues?.get(1) } ?: message()

/** Shows a created order: its UPI link as a QR, the time left to pay, and starts polling. */
internal fun QRPaymentActivity.showOrder(orderId: String, upiLink: String?, expirySeconds: Int) {
    this.orderId = orderId
    upiLink?.let { binding.upiQrImage.setImageBitmap(qrBitmap(it)) }
    binding.timerText.startTimer(expirySeconds) { verifyOrderResponse(orderId, true) }
    verifyPayment(orderId)
}

private fun qrBitmap(text: String, size: Int = 512): Bitmap {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
    val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
    return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
}

/** The QR order's creation: shows its QR, or the server's refusal and the failed view. */
class OrderCallback(private val activity: QRPaymentActivity) : Callback<OrderResponse> {
    override fun onResponse(call: Call<OrderResponse>, response: Response<OrderResponse>) {
        activity.setProgress(false)
        val order = response.body()
        if (response.isSuccessful && order != null) {
            activity.showOrder(order.orderId, order.upiLink, order.expirySeconds)
        } else {
            toast(activity, response.reason())
            activity.showFailedInfo()
        }
    }

    override fun onFailure(call: Call<OrderResponse>, t: Throwable) {
        activity.setProgress(false)
        Timber.e(t)
        toast(activity, t.message ?: "Error")
        activity.showFailedInfo()
    }
}

/** A subscription order: its mandate link shown as the QR. */
class SubscriptionOrderCallback(private val activity: QRPaymentActivity) : Callback<SubscriptionOrderSuccess> {
    override fun onResponse(call: Call<SubscriptionOrderSuccess>, response: Response<SubscriptionOrderSuccess>) {
        activity.setProgress(false)
        val order = response.body()
        if (response.isSuccessful && order != null) {
            activity.showOrder(order.orderId, order.intentUrl, 300)
        } else {
            toast(activity, response.reason())
            activity.showFailedInfo()
        }
    }

    override fun onFailure(call: Call<SubscriptionOrderSuccess>, t: Throwable) {
        activity.setProgress(false)
        toast(activity, t.message ?: "Error")
        activity.showFailedInfo()
    }
}

/**
 * The server's status of the order: paid -> success, failed -> failed; still pending when the time
 * to pay is over (isFailed) -> the order is ended as failed on the server. When the server can't
 * be reached at that point, the screen waits.
 */
class VerifyOrderCallback(
    private val activity: QRPaymentActivity,
    private val isFailed: Boolean,
    private val orderId: String,
) : Callback<PaymentStatusResponse> {
    override fun onResponse(call: Call<PaymentStatusResponse>, response: Response<PaymentStatusResponse>) {
        when (response.body()?.status) {
            "SUCCESS" -> activity.showSuccessInfo()
            "FAILED" -> activity.showFailedInfo()
            else -> if (isFailed) activity.orderFiledResponse(orderId)
        }
    }

    override fun onFailure(call: Call<PaymentStatusResponse>, t: Throwable) {
        Timber.e(t)
        if (isFailed) activity.showInfoMessage()
    }
}

/** The order ended on the server: paid in the meantime -> success, else failed. */
class OrderFailedCallback(private val activity: QRPaymentActivity) : Callback<PaymentStatusResponse> {
    override fun onResponse(call: Call<PaymentStatusResponse>, response: Response<PaymentStatusResponse>) {
        if (response.body()?.status == "SUCCESS") activity.showSuccessInfo() else activity.showFailedInfo()
    }

    override fun onFailure(call: Call<PaymentStatusResponse>, t: Throwable) {
        Timber.e(t)
        activity.showInfoMessage()
    }
}

/** Asks the server for the order's status until a status view takes over (it cancels this job). */
suspend fun pollPaymentStatus(activity: QRPaymentActivity, orderId: String) {
    while (true) {
        delay(PAYMENT_POLL_MS)
        activity.verifyOrderResponse(orderId)
    }
}

/** The success view stays a moment, then the screen closes with its OK result. */
suspend fun finishAfterSuccess(activity: QRPaymentActivity) {
    delay(STATUS_SHOWN_MS)
    activity.finish()
}

suspend fun finishAfterFailure(activity: QRPaymentActivity) {
    delay(STATUS_SHOWN_MS)
    activity.finish()
}

/** The waiting view keeps asking the server; a paid order still turns into the success view. */
suspend fun pollWhileWaiting(activity: QRPaymentActivity) {
    pollPaymentStatus(activity, activity.orderId)
}
