/*
 * Wraps a LudoGameModel as a UiResult; the default UUID keeps instances with equal data unequal.
 */
package app.taltavan.ui.user.games

import app.taltavan.data.model.LudoGameModel
import java.util.UUID

data class LudoMatchSuccess(
    val data: LudoGameModel,
    val random : String = UUID.randomUUID().toString()
) : UiResult()
