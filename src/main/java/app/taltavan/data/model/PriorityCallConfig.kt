package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** Priority calls' terms (app config PRIORITY_CALL_CONFIG): minimum paid duration, rate multiplier. */
data class PriorityCallConfig(
    @SerializedName("enabledForUser") val enabledForUser: Boolean?,
    @SerializedName("minimumDurationSeconds") val minimumDurationSeconds: Int,
    @SerializedName("rateMultiplierUser") val rateMultiplierUser: Double
)
