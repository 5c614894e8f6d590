/*
 * Carries bandwidth-check settings that Gson fills from the JSON keys named in each
 * @SerializedName annotation.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Both speed-test URLs may be null, while the minimum speeds are plain Int values in KBps.
 */
data class BandwidthInfo(
    @SerializedName("checkBandwidth")
    val checkBandwidth: Boolean,
    @SerializedName("minDownloadSpeedInKBps")
    val minDownloadSpeedInKBps: Int,
    @SerializedName("minUploadSpeedInKBps")
    val minUploadSpeedInKBps: Int,
    @SerializedName("speedTestDownloadUrl")
    val speedTestDownloadUrl: String?,
    @SerializedName("speedTestUploadUrl")
    val speedTestUploadUrl: String?
)
