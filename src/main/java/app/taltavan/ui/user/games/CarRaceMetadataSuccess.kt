/*
 * Wraps car-race metadata as a UiResult; the default random UUID makes separately built instances
 * unequal even when their data match.
 */
package app.taltavan.ui.user.games

import app.taltavan.data.model.CarRaceGameMetadataModel
import java.util.UUID

data class CarRaceMetadataSuccess(
    val data: CarRaceGameMetadataModel,
    val random : String = UUID.randomUUID().toString()
) : UiResult()
