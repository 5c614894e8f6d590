/*
 * Call event for a game error whose random UUID keeps each instance unequal to any other.
 */
package app.taltavan.ui.call

import java.util.UUID

data class GameFailure(
    val error: String,
    val retry: Boolean = false,
    val random: String = UUID.randomUUID().toString()
) : CallEvent()
