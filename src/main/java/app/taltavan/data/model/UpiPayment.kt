package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** The manual UPI transfer's details: the UPI ids/numbers to pay to and its help videos. */
data class PaymentOptionsResponse(@SerializedName("data") val data: PaymentOptionsData)

data class PaymentOptionsData(
    @SerializedName("options") val options: ArrayList<String>?,
    @SerializedName("video_helps") val video_helps: VideoHelps?
)

data class VideoHelps(
    @SerializedName("title") val title: String?,
    @SerializedName("videos") val videos: ArrayList<VideoModel>?
)

/** The answer to an uploaded payment screenshot. */
data class UpiPaymentScreenshotResponse(@SerializedName("message") val message: String?)
