package app.taltavan.ui.home

/** What the server says about a user whose account is halted (suspended). */
data class HaltedUserMetadata(val halted: Boolean = false, val reason: String? = null)
