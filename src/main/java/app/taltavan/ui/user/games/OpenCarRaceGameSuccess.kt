/*
 * Wraps one OpenCarRaceGameModel; its default random UUID makes otherwise identical results
 * unequal.
 */
package app.taltavan.ui.user.games

import app.taltavan.data.model.OpenCarRaceGameModel
import java.util.UUID

data class OpenCarRaceGameSuccess(
    val data: OpenCarRaceGameModel,
    val random: String = UUID.randomUUID().toString()
) : UiResult()
