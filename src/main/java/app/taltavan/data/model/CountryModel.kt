/*
 * Describes a country as Gson parses it from JSON, each property read from the key named in its
 * annotation, and as Room stores it as a row of the country table keyed by id.
 */
package app.taltavan.data.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "country")
data class CountryModel(
    @PrimaryKey
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("flagUrl")
    val flagUrl: String,
    @SerializedName("code2Digit")
    val code2Digit: String,
    @SerializedName("code3Digit")
    val code3Digit: String,
    @SerializedName("dialingCode")
    val dialingCode: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("currencyCode")
    val currencyCode: String,

    @SerializedName("minMobileNumberLength")
    val minMobileNumberLength: Int?,
    @SerializedName("maxMobileNumberLength")
    val maxMobileNumberLength: Int?,
    @SerializedName("popular")
    val popular: Boolean?
) {
    /**
     * Room skips this field, so a selection flag set on an instance is never saved to the table
     * and rows load with it false.
     */
    @Ignore
    var isSelected: Boolean = false
}
