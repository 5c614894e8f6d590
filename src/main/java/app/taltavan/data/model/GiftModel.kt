/*
 * Gson-mapped gift with its price, streamer share, image URL, optional animation URL and bracket
 * id, plus UI state kept in the class body.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class GiftModel(
    @SerializedName("amount")
    var amount: Double,
    @SerializedName("streamerAmount")
    val streamerAmount:Int,
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("animationUrl")
    val animationUrl: String?,
    @SerializedName("bracketId")
    val bracketId: Long
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore selected and count,
     * and count starts at one.
     */
    var selected:Boolean=false
    var count:Int=1
}
