package app.taltavan.service

import app.taltavan.data.model.OrderRequest
import app.taltavan.data.model.OrderResponse
import retrofit2.Call

/** Creates a payment order for a top-up plan (amount is the plan's id) through the service svcName. */
fun ApiService.createOrderV2(
    amount: Long,
    svcName: String = "QR_CODE",
    couponCode: Long?,
    currency: String?,
    triggerSource: String?,
): Call<OrderResponse> = createOrder(OrderRequest(amount, svcName, couponCode, currency, triggerSource))
