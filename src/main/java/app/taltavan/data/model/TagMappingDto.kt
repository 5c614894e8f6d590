package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A tag of the themed screens (a group of streamers), with its banner. */
data class TagMappingDto(
    @SerializedName("tagId") val tagId: Int?,
    @SerializedName("tagName") val tagName: String?,
    @SerializedName("bannerImageUrl") val bannerImageUrl: String?,
    @SerializedName("iconUrl") val iconUrl: String? = null
)
