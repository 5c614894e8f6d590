package app.taltavan.ui.home

/** What a poll of the server comes back with (PollFailure: its error text). */
sealed class PollResult
