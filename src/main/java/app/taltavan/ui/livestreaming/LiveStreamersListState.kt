package app.taltavan.ui.livestreaming

/** Base of the live streamers list's states. */
abstract class LiveStreamersListState
