package app.taltavan.ui.home

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.taltavan.IdResources
import app.taltavan.LayoutIds
import app.taltavan.ui.call.CallActivity
import app.taltavan.ui.chat.StrangerChatListActivity
import app.taltavan.ui.dialog.RechargeDialog
import app.taltavan.ui.home.fragments.ChatTabFragment
import app.taltavan.ui.home.fragments.LiveTabFragment
import app.taltavan.ui.payment.WalletActivity
import app.taltavan.ui.user.TicketsActivity
import kotlinx.coroutines.launch

/**
 * The home after login: the balance on top, the entries (live, chats, tickets, the calls the server
 * matches, the wallets, streamers), and the account tab (HomeFragment) or the live tab.
 */
class HomeActivity : AppCompatActivity() {
    /** The home's view model (the user's details), shared with its tabs. */
    private val homeViewModel: HomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_home)
        app.taltavan.ui.user.StreamerEntries.attach(this)
        findViewById<View>(IdResources.homeLive).setOnClickListener {
            supportFragmentManager.beginTransaction()
                .replace(IdResources.homeContainer, LiveTabFragment(), "LiveTabFragment")
                .addToBackStack(null)
                .commit()
        }
        findViewById<View>(IdResources.homeChats).setOnClickListener {
            startActivity(Intent(this, StrangerChatListActivity::class.java))
        }
        findViewById<View>(IdResources.homeTickets).setOnClickListener {
            startActivity(Intent(this, TicketsActivity::class.java))
        }
        findViewById<View>(IdResources.homeRandomCall).setOnClickListener { matchCall(CallActivity.KIND_RANDOM) }
        findViewById<View>(IdResources.homeGoddessCall).setOnClickListener { matchCall(CallActivity.KIND_GODDESS) }
        // A free call spends the first of the free cards the user's details list (plans give them).
        val freeCall = findViewById<View>(IdResources.homeFreeCall)
        freeCall.setOnClickListener {
            homeViewModel.detailsState.value?.user?.freeCards?.firstOrNull()?.let { matchCall(CallActivity.KIND_FREE_CARD, it) }
        }
        lifecycleScope.launch {
            homeViewModel.detailsState.collect { freeCall.isVisible = !it?.user?.freeCards.isNullOrEmpty() }
        }
        findViewById<View>(IdResources.homeWallet).setOnClickListener {
            startActivity(Intent(this, WalletActivity::class.java))
        }
        findViewById<View>(IdResources.homeGameWallet).setOnClickListener {
            startActivity(Intent(this, WalletTxnLogActivity::class.java).putExtra("FOR_GAMES", true))
        }
        findViewById<View>(IdResources.homeGameDeposit).setOnClickListener {
            RechargeDialog(source = "GAME_WALLET", forGames = true).show(supportFragmentManager, "RechargeDialog")
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(IdResources.homeContainer, HomeFragment(), "HomeFragment")
                .commit()
        }
    }

    /** Back on the home: the user's details again (a paid plan may have given free calls). */
    override fun onResume() {
        super.onResume()
        homeViewModel.getUserDetails()
    }

    /** A call the server matches with a free streamer, once the camera and microphone are allowed. */
    private fun matchCall(kind: String, cardId: Long = -1L) =
        ChatTabFragment.requestPermissionIfNeeded(this, this, listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) { _, _, _ ->
            CallActivity.userRandomCall(this, kind, cardId)
        }

    /** The account tab's balance, shown in the home's top bar. */
    fun setBalance(balance: String) {
        findViewById<TextView>(IdResources.homeBalance).text = balance
    }
}
