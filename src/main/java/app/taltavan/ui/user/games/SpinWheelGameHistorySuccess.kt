/*
 * Wraps a SpinWheelGameModel list; it has no random field, so two results with equal lists compare
 * equal.
 */
package app.taltavan.ui.user.games

import app.taltavan.data.model.SpinWheelGameModel

data class SpinWheelGameHistorySuccess(
    val data: ArrayList<SpinWheelGameModel>,
) : UiResult()
