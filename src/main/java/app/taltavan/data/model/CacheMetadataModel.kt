/*
 * Holds a file extension and MIME type that Gson maps from JSON.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor, and Gson keeps the
 * empty-string defaults for absent keys.
 */
data class CacheMetadataModel(
    @SerializedName("fileExtension") var fileExtension: String? = "",
    @SerializedName("mimeType") var mimeType: String? = "",
)
