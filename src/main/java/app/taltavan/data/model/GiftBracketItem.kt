/*
 * Gson-mapped gift bracket: a named amount range from lowerAmount to upperAmount, with a deleted
 * flag and creation and update times kept as unparsed strings in two field pairs.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class GiftBracketItem(
    @SerializedName("id")
    val id: Long,
    @SerializedName("deleted")
    val deleted: Boolean,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("creationDate")
    val creationDate: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("updateDate")
    val updateDate: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("lowerAmount")
    val lowerAmount: Double,
    @SerializedName("upperAmount")
    val upperAmount: Double
)
