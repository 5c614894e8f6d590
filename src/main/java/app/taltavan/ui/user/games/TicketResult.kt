package app.taltavan.ui.user.games

/** Base of the tickets' results (topics, a raised ticket) that TicketsViewModel hands its screens. */
abstract class TicketResult
