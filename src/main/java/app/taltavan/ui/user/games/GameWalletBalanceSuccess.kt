/*
 * Wraps a GameBalance as a UiResult; the default UUID keeps instances with equal balances
 * distinct.
 */
package app.taltavan.ui.user.games

import app.taltavan.data.model.GameBalance
import java.util.UUID

data class GameWalletBalanceSuccess(
    val data: GameBalance,
    val random : String = UUID.randomUUID().toString()
) : UiResult()
