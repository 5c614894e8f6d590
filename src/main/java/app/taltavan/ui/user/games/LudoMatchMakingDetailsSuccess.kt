/*
 * Wraps a LudoGameRequestModel as a UiResult and is kept apart from LudoMatchMakingSuccess only by
 * its type; the default UUID keeps equal-data instances unequal.
 */
package app.taltavan.ui.user.games

import app.taltavan.data.model.LudoGameRequestModel
import java.util.UUID

data class LudoMatchMakingDetailsSuccess(
    val data: LudoGameRequestModel,
    val random : String = UUID.randomUUID().toString()
) : UiResult()
