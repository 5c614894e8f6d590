package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A running live stream: its streamer, the co-hosts on it and the viewers in it. */
data class LiveStreamModel(
    @SerializedName("id") val id: Long,
    @SerializedName("streamerId") val streamerId: Long,
    @SerializedName("streamerName") val streamerName: String?,
    @SerializedName("streamerPic") val streamerPic: String?,
    @SerializedName("participants") val participants: ArrayList<StreamerModel> = ArrayList(),
    @SerializedName("muted") val muted: ArrayList<Long> = ArrayList()
)
