/*
 * Wraps the SuccessModel of a cancelled Ludo match as a UiResult; the default UUID makes each new
 * instance unequal.
 */
package app.taltavan.ui.user.games

import app.taltavan.data.model.SuccessModel
import java.util.UUID

data class LudoMatchCancelSuccess(
    val data: SuccessModel,
    val random : String = UUID.randomUUID().toString()
) : UiResult()
