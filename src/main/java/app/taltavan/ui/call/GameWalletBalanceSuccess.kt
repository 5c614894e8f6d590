/*
 * Call event carrying a wallet balance; its random UUID makes each instance a distinct event.
 */
package app.taltavan.ui.call

import app.taltavan.data.model.GameBalance
import java.util.UUID

data class GameWalletBalanceSuccess(
    val data: GameBalance,
    val random: String = UUID.randomUUID().toString()
) : CallEvent()
