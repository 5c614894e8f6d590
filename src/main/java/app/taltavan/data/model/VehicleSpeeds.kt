/*
 * Gson-mapped data class pairing mutable vehicle and track strings with an integer speed.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class VehicleSpeeds(@SerializedName("vehicle")
                         var vehicle: String,
                         @SerializedName("track")
                         var track: String,
                         @SerializedName("speed")
                         var speed: Int)
