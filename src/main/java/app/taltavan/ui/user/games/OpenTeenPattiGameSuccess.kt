/*
 * Wraps one OpenTeenPattiGameModel; by default each instance gets a fresh UUID, so results with
 * the same data still compare unequal.
 */
package app.taltavan.ui.user.games

import app.taltavan.data.model.OpenTeenPattiGameModel
import java.util.UUID

data class OpenTeenPattiGameSuccess(
    val data: OpenTeenPattiGameModel,
    val random: String = UUID.randomUUID().toString()
) : UiResult()
