/*
 * Wraps a SuccessModel as a TicketResult; it has no random field, so equal data means equal
 * instances.
 */
package app.taltavan.ui.user.games

import app.taltavan.data.model.SuccessModel

data class Success(val data: SuccessModel) : TicketResult()
