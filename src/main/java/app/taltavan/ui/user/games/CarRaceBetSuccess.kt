/*
 * Wraps a SuccessModel as a UiResult; instances holding equal data compare equal.
 */
package app.taltavan.ui.user.games

import app.taltavan.data.model.SuccessModel

data class CarRaceBetSuccess(val data: SuccessModel) : UiResult()
