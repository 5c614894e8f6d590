/*
 * Poll failure result with an error; random UUID keeps repeats unequal.
 */
package app.taltavan.ui.home

import java.util.UUID

data class PollFailure(
    val error: String,
    val random: String = UUID.randomUUID().toString()
) : PollResult()
