/*
 * Gson-mapped URL, nullable thumbnail and media type; unlike MediaFile it has no id, streamer or
 * status.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class MediaFileBody(
    @SerializedName("url"          ) var url           : String,
    @SerializedName("thumbnail"    ) var thumbnail   : String?,
    @SerializedName("mediaType"    ) var mediaType    : String,
    )
