/*
 * Game call event with acceptance and creation flags. The random UUID default keeps each instance
 * distinct.
 */
package app.taltavan.ui.call

import app.taltavan.data.model.SudGameSuccessResponseModel
import java.util.UUID

data class LudoGameSuccess( val sudGameSuccessResponseModel: SudGameSuccessResponseModel?, val isAccepted: Boolean, val created: Boolean, val random: String = UUID.randomUUID().toString() ) :
    CallEvent()
