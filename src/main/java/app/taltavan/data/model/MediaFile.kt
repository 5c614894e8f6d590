/*
 * Holds one media item decoded by Gson, each property bound to the JSON key in its annotation.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implements Serializable, so Java serialization can write instances.
 */
data class MediaFile(
    @SerializedName("id"           ) var id           : Long,
    @SerializedName("streamerId"   ) var streamerId   : Long,
    @SerializedName("url"          ) var url          : String,
    @SerializedName("thumbnail"    ) var thumbnail    : String?,
    @SerializedName("mediaType"    ) var mediaType    : String,
    @SerializedName("mediaStatus"  ) var mediaStatus  : String

): Serializable
