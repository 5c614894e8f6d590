package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A help video (or audio) of the help lists: YouTube, the app's own video, or the support entry (id -1). */
data class VideoModel(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String?,
    @SerializedName("helpContentType") val helpContentType: String?,
    @SerializedName("youtubeId") val youtubeId: String?,
    @SerializedName("watched") val watched: Boolean
)
