/*
 * Wraps topic strings as a TicketResult; equality compares the list contents in order.
 */
package app.taltavan.ui.user.games

import java.util.ArrayList

data class TicketTopicsSuccess(val data: ArrayList<String>) : TicketResult()
