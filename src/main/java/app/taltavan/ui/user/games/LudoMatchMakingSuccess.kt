/*
 * Wraps a LudoGameRequestModel as a UiResult; the default UUID makes repeated equal requests
 * compare unequal.
 */
package app.taltavan.ui.user.games

import app.taltavan.data.model.LudoGameRequestModel
import java.util.UUID

data class LudoMatchMakingSuccess(
    val data: LudoGameRequestModel,
    val random : String = UUID.randomUUID().toString()
) : UiResult()
