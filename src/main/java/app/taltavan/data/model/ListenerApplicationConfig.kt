package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** The listener programme as it stands for the logged-in user (the account tab's listener card). */
data class ListenerApplicationConfig(
    @SerializedName("listenerApplicationEnabled") val listenerApplicationEnabled: Boolean?,
    @SerializedName("listenerApplication") val listenerApplication: ListenerApplication?,
    @SerializedName("pendingRechargeAmount") val pendingRechargeAmount: Int?,
    @SerializedName("listenerApplicationMinimumUserLevel") val listenerApplicationMinimumUserLevel: String?
)

/** The user's listener account, once applied for. */
data class ListenerApplication(
    @SerializedName("mobileNumber") val mobileNumber: String?,
    @SerializedName("landingPage") val landingPage: String?
)

/** A help/explainer video. */
data class VideoModel(
    @SerializedName("id") val id: Long = -1,
    @SerializedName("title") val title: String?,
    @SerializedName("youtubeId") val youtubeId: String?,
    @SerializedName("helpContentType") val helpContentType: String?,
    @SerializedName("watched") val watched: Boolean = false
)
