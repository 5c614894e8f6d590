/*
 * Gson-mapped contents of the metadata JSON string that KycData parses; walletScreenshot holds
 * comma-separated entries.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class KycMetadata(
    @SerializedName("nameOfBank")
    val nameOfBank: String?,
    @SerializedName("codeType")
    val codeType: String,
    @SerializedName("walletScreenshot")
    val walletScreenshot: String?
)
