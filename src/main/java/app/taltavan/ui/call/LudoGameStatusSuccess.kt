/*
 * Game status call event. The random UUID default makes each new instance unequal to the others.
 */
package app.taltavan.ui.call

import app.taltavan.data.model.SudGameSuccessResponseModel
import java.util.UUID

data class LudoGameStatusSuccess( val sudGameSuccessResponseModel: SudGameSuccessResponseModel, val random: String = UUID.randomUUID().toString()) :
    CallEvent()
