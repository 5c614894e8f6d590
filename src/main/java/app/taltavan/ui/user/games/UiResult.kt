package app.taltavan.ui.user.games

/** Base of the games' and account results (wallet, bets, ludo matches, user details, failures). */
abstract class UiResult
