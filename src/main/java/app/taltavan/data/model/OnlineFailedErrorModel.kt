/*
 * Carries a status, a reason and optional extra data for a failure.
 */
package app.taltavan.data.model

data class OnlineFailedErrorModel(
    val status: String,
    val reason: String,
    val data: ExtraData?
)
