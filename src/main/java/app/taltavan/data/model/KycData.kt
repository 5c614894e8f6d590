/*
 * Holds a Gson-mapped KYC record whose metadata field stays a private raw JSON string. Reading
 * kycMetadata parses that string into KycMetadata on each access, and walletScreenshotPictures
 * splits its comma-separated walletScreenshot value into a fresh list.
 */
package app.taltavan.data.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class KycData(
    @SerializedName("panNumber")
    val panNumber: String?,
    @SerializedName("idProof")
    val idProof: String?,
    @SerializedName("realName")
    val realName: String,
    @SerializedName("ifsc")
    val ifsc: String?,
    @SerializedName("bankAccountNo")
    val bankAccountNo: String?,
    @SerializedName("kycStatus")
    val kycStatus: String?,
    @SerializedName("signedContractUrl")
    val signedContractUrl: String?,
    @SerializedName("tdsSlab")
    val tdsSlab: Int,
    @SerializedName("gst")
    val gst: String?,
    @SerializedName("panUpdateLocked")
    val panUpdateLocked: Boolean,
    @SerializedName("kycContractStatus")
    val kycContractStatus: String?,
    @SerializedName("bankAccountType")
    val bankAccountType: String?,
    @SerializedName("nameOfBank")
    val nameOfBank: String?,
    @SerializedName("metadata")
    private val metadata: String?,
    @SerializedName("enableIfscValidation")
    val enableIfscValidation: Boolean?
) {
    /**
     * Parses again on every read, so repeated references repeat the parse. It returns null for a
     * null or empty string and for malformed JSON, whose exception is printed rather than thrown.
     */
    val kycMetadata: KycMetadata?
        get() {
            return try {
                if (!metadata.isNullOrEmpty()) {
                    Gson().fromJson(metadata, KycMetadata::class.java)
                } else {
                    null
                }
            }catch (e: Exception){
                e.printStackTrace()
                null
            }
        }

    /**
     * Each call reads kycMetadata up to three times, parsing each time, and returns a new mutable
     * list. For example "a.png,b.png" gives [a.png, b.png]; entries are not trimmed, so spaces
     * after commas remain.
     */
    val walletScreenshotPictures: MutableList<String> get() {
        return if (kycMetadata != null && !kycMetadata?.walletScreenshot.isNullOrEmpty()) {
            val split = kycMetadata?.walletScreenshot?.split(",") ?: ArrayList()
            val walletImages: MutableList<String> = ArrayList()
            if (split.isNotEmpty()) {
                walletImages.addAll(split)
            }
            walletImages

        } else {
            ArrayList()
        }
    }
}
