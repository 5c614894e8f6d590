/*
 * Wraps GameMetadata as a UiResult; the default UUID makes two instances with equal data unequal.
 */
package app.taltavan.ui.user.games

import app.taltavan.data.model.GameMetadata
import java.util.UUID

data class GameMetadataSuccess(
    val data: GameMetadata,
    val random : String = UUID.randomUUID().toString()
) : UiResult()
