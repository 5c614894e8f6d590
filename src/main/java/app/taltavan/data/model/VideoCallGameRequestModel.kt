/*
 * Data class without @SerializedName keys; userId defaults to 0, and pic, userName and userLevel
 * to null.
 */
package app.taltavan.data.model

data class VideoCallGameRequestModel(
    val streamerUserGameId: Long,
    val userId: Long? = 0,
    val entityId: Long,
    val pic: String? = null,
    val userName: String? = null,
    val userLevel: String? = null,
)
