/*
 * Ties a WalletTxnLogActivity to its view model. collectEvents starts one child coroutine per
 * view-model flow inside a single coroutineScope, so it suspends until every collector ends or the
 * caller is cancelled. The two scroll listeners ask the same view model for more rows as the user
 * nears the end of a list.
 */
package app.taltavan.ui.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.common.utils.extensions.formatByNumberDecimalRupee
import app.taltavan.common.utils.extensions.toast
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Shows what the wallet log's view model loads: pages, balance, a cleared log, messages. */
suspend fun collectEvents(activity: WalletTxnLogActivity) = coroutineScope {
    val viewModel = activity.viewModel
    val binding = activity.binding
    // Copied into the view model before any collector is launched.
    viewModel.forGames = activity.forGames
    // Hides the spinner after each page. The empty notice follows the view model's whole list, not
    // the size of the page just added.
    fun pageShown(empty: Boolean) {
        binding.progress.visibility = View.GONE
        binding.noDataFound.visibility = if (empty) View.VISIBLE else View.GONE
    }
    launch {
        viewModel.walletLogs.collect {
            activity.walletLogAdapter?.addAll(it)
            pageShown(viewModel.wallLogList.isEmpty())
        }
    }
    launch {
        viewModel.gameLogs.collect {
            activity.gameTransactionLogAdapter?.addAll(it)
            pageShown(viewModel.gameTransactionLogList.isEmpty())
        }
    }
    launch {
        viewModel.walletBalance.collect {
            // Game mode shows gameBalance, any other mode shows balance; both go through the rupee
            // formatter.
            binding.balance.text = (if (activity.forGames) it.gameBalance else it.balance).formatByNumberDecimalRupee()
        }
    }
    launch {
        viewModel.logsCleared.collect {
            // After the log is cleared the loading dialog closes, then the activity's refresh
            // runs.
            activity.hideLoading()
            activity.refresh()
        }
    }
    launch {
        viewModel.error.collect {
            activity.hideLoading()
            binding.progress.visibility = View.GONE
            if (it != null) activity.toast(it)
        }
    }
    launch { viewModel.success.collect { if (it != null) activity.toast(it) } }
}

/** Loads the next page of the talktime log near the list's end. */
class WalletLogScrollListener(
    private val manager: LinearLayoutManager,
    private val activity: WalletTxnLogActivity,
    private val rv: RecyclerView
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Fires only when scrolling down, once the last visible row is within the last three: with
        // 20 rows, from position 17 on; every later scroll event past that point asks again.
        if (dy > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - 3) activity.viewModel.getWalletLogs()
    }
}

/** Loads the next page of the game log once a quarter page from the list's end. */
class GameLogScrollListener(
    private val manager: LinearLayoutManager,
    private val activity: WalletTxnLogActivity,
    private val rv: RecyclerView,
    private val pageSize: Int
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The threshold is pageSize / 4 + 1 rows from the end, with integer division: pageSize 20
        // and 30 rows gives 30 - 5 - 1 = 24, so loading starts once position 24 is visible.
        if (dy > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - pageSize / 4 - 1) activity.viewModel.getWalletLogs()
    }
}
