/*
 * Wraps Metadata with a complete flag that defaults to false; a fresh default UUID keeps otherwise
 * identical instances unequal.
 */
package app.taltavan.ui.user.games

import app.taltavan.data.model.Metadata
import java.util.UUID

data class UserSuccess(
    val data: Metadata,
    val complete: Boolean = false,
    val random: String = UUID.randomUUID().toString()
) : UiResult()
