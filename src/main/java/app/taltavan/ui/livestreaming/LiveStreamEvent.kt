package app.taltavan.ui.livestreaming

/** Base of the live stream's action results (co-host joined / accepted / rejected, mute). */
abstract class LiveStreamEvent
