/*
 * Holds one card record that Gson parses from JSON, with each property bound to the key named in
 * its annotation; dates arrive as plain strings and are not parsed.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields reflectively, so a key missing from the JSON leaves its field at null, zero or
 * false despite the declared types.
 */
data class CardModel(
    @SerializedName("cardType")
    val cardType: String,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("creationDate")
    val creationDate: String,
    @SerializedName("deleted")
    val deleted: Boolean,
    @SerializedName("freeCallDuration")
    val freeCallDuration: Int,
    @SerializedName("id")
    val id: Long,
    @SerializedName("updateDate")
    val updateDate: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("used")
    val used: Boolean,
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("amount")
    val amount:Int,
    @SerializedName("generatedBy")
    val generatedBy:String,
    @SerializedName("beans")
    val beans:Long
)
