/*
 * Holds one ticket record decoded by Gson from JSON, with each property bound to the JSON key
 * named in its @SerializedName annotation.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only resolution and userDetails are declared nullable, so code using these may see null; all
 * four timestamps stay raw strings, unparsed here.
 */
data class MyRaisedTickets(
    @SerializedName("id")
    var id: Long,

    @SerializedName("deleted")
    var deleted: Boolean,

    @SerializedName("createdAt")
    var createdAt: String,

    @SerializedName("creationDate")
    var creationDate: String,

    @SerializedName("updatedAt")
    var updatedAt: String,

    @SerializedName("updateDate")
    var updateDate: String,

    @SerializedName("userId")
    var userId: Long,

    @SerializedName("closed")
    var closed: Boolean,

    @SerializedName("topic")
    var topic: String,

    @SerializedName("media")
    var media: String,

    @SerializedName("description")
    var description: String,

    @SerializedName("resolution")
    var resolution: String?,

    @SerializedName("reviewerId")
    var reviewerId: Long,

    @SerializedName("userDetails")
    var userDetails: User?
)
