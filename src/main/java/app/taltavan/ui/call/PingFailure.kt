/*
 * Ping error event whose random UUID keeps repeated failures unequal.
 */
package app.taltavan.ui.call

import java.util.UUID

data class PingFailure(val error: String, val random: String = UUID.randomUUID().toString()) : CallEvent()
