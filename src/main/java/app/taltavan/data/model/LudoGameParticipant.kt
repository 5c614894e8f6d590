/*
 * Holds one Ludo game participant as read from JSON by Gson, each property bound to its key
 * through @SerializedName. The class has no logic of its own; equality, hashing and copy come from
 * the data class.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Each key equals its property name, so renaming a property keeps the JSON mapping. Timestamps
 * stay raw strings, and winAmount is a Double while betAmount is an Int.
 */
data class LudoGameParticipant(
        @SerializedName("ai")
        val ai: Boolean,
        @SerializedName("aiLevel")
        val aiLevel: Int,
        @SerializedName("avatar")
        val avatar: String,
        @SerializedName("betAmount")
        val betAmount: Int,
        @SerializedName("createdAt")
        val createdAt: String,
        @SerializedName("creationDate")
        val creationDate: String,
        @SerializedName("deleted")
        val deleted: Boolean,
        @SerializedName("gameId")
        val gameId: Int,
        @SerializedName("id")
        val id: Long,
        @SerializedName("matchMakingRequestId")
        val matchMakingRequestId: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("updateDate")
        val updateDate: String,
        @SerializedName("updatedAt")
        val updatedAt: String,
        @SerializedName("userId")
        val userId: Int,
        @SerializedName("walletId")
        val walletId: Int,
        @SerializedName("walletType")
        val walletType: String,
        @SerializedName("winAmount")
        val winAmount: Double
)
