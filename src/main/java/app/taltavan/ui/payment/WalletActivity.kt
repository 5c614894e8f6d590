/*
 * Shows the wallet's talktime balance, fetched again from the server on every resume, and wires
 * its recharge and history buttons.
 */
package app.taltavan.ui.payment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.databinding.ActivityWalletBinding
import app.taltavan.service.ApiService
import app.taltavan.ui.dialog.RechargeDialog
import app.taltavan.ui.home.WalletTxnLogActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The wallet: the talktime balance, a recharge and the wallet's log. */
class WalletActivity : WalletBaseActivity() {
    @Inject
    lateinit var apiService: ApiService

    override fun inflateLayout(layoutInflater: LayoutInflater) = ActivityWalletBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.walletRecharge.setOnClickListener(WalletClickListener(this, 0))
        binding.walletHistory.setOnClickListener(WalletClickListener(this, 1))
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts a new fetch in lifecycleScope, so one still running when the screen
        // is destroyed is cancelled.
        lifecycleScope.launch {
            // A thrown error or a null body leaves the balance already shown unchanged.
            val balance = runCatching { apiService.getWalletBalance().body() }.getOrNull() ?: return@launch
            binding.walletBalance.text = balance.balance.formatByNumberRupee()
        }
    }

    /**
     * Static entry points that take the activity explicitly. Cancelling the recharge dialog calls
     * onResume directly, so the balance is fetched again without the screen resuming.
     */
    companion object {
        @JvmStatic
        fun onRechargeClick(activity: WalletActivity, view: View) =
            RechargeDialog(source = "WALLET", cancelCallback = { activity.onResume() }).show(activity.supportFragmentManager, "RechargeDialog")

        @JvmStatic
        fun onHistoryClick(activity: WalletActivity, view: View) =
            activity.startActivity(Intent(activity, WalletTxnLogActivity::class.java))
    }
}
