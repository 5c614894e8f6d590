/*
 * Maps three snake_case JSON keys to camelCase properties via Gson annotations, all declared
 * non-null.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class MetadataCall(

    @SerializedName("egress_frequency"  ) val egressFrequency : Long,
    @SerializedName("user_level"        ) val userLevel       : Int,
    @SerializedName("egress"            ) val egress          : String
)
