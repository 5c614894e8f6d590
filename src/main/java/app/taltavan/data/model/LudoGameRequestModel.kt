/*
 * Holds one Ludo game request as read from JSON by Gson, each property bound to its key by
 * @SerializedName.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * gameId is the only nullable property, so readers must handle null there; status and gameMode
 * stay plain strings.
 */
data class LudoGameRequestModel(
        @SerializedName("betAmount")
        val betAmount: Int,
        @SerializedName("createdAt")
        val createdAt: String,
        @SerializedName("creationDate")
        val creationDate: String,
        @SerializedName("deleted")
        val deleted: Boolean,
        @SerializedName("gameId")
        val gameId: Long?,
        @SerializedName("gameMode")
        val gameMode: String,
        @SerializedName("id")
        val id: Long,
        @SerializedName("status")
        val status: String,
        @SerializedName("updateDate")
        val updateDate: String,
        @SerializedName("updatedAt")
        val updatedAt: String,
        @SerializedName("userId")
        val userId: Int
)
