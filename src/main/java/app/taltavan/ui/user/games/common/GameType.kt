package app.taltavan.ui.user.games.common

/** The games a call can host; the server takes the name. */
enum class GameType { LUDO }
