/*
 * Wraps a YesNoGameModel list and a refresh flag; the default random UUID makes instances with
 * equal content unequal under equals.
 */
package app.taltavan.ui.user.games

import app.taltavan.data.model.YesNoGameModel
import java.util.UUID

data class MyBetListSuccess(
    val list: ArrayList<YesNoGameModel>,
    val refresh: Boolean,
    val random: String = UUID.randomUUID().toString()
) : UiResult()
