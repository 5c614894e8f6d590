/*
 * Carries a current top-up plan parsed by Gson, with type kept as a plain string.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class CurrentTopupPlan(
    @SerializedName("topupId")
    val topupId: Long,
    @SerializedName("type")
    val type: String,
    @SerializedName("userId")
    val userId : Long,
    @SerializedName("activeSubscriptions")
    val activeSubscriptions: Boolean
)
