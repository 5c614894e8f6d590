/*
 * Carries error text as a UiResult; the default UUID keeps repeated identical errors unequal.
 */
package app.taltavan.ui.user.games

import java.util.UUID

data class Failure(
    val error: String,
    val random : String = UUID.randomUUID().toString()
) : UiResult()
