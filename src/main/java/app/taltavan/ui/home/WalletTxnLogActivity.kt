/*
 * Screen that lists either wallet transactions or game transactions, chosen once by the FOR_GAMES
 * flag. onCreate reads that flag first and then sets up views, toolbar, list, swipe refresh, event
 * collection and clicks, in that order. It ends with refresh, which resets the view model's paging
 * state and lists before fetching logs and balance. The scroll listeners get the activity and the
 * list to page further as the user scrolls. Balance and deposit taps open the wallet web view, and
 * withdraw hands the amount and UPI id back to the view model.
 */
package app.taltavan.ui.home

import app.taltavan.ui.login.BaseActivity
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import app.taltavan.App
import app.taltavan.IdResources
import app.taltavan.ColorRes
import app.taltavan.MenuRes
import app.taltavan.StringRes
import app.taltavan.adapters.GameTransactionLogAdapter
import app.taltavan.adapters.WalletLogAdapter
import app.taltavan.common.utils.DialogClickListener
import app.taltavan.common.utils.custom.CustomLinearLayoutManager
import app.taltavan.common.utils.extensions.formatByNumber2Decimal
import app.taltavan.common.utils.extensions.formatByNumber2DecimalRupee
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.helper_functions.DialogHelper
import app.taltavan.data.model.GameData
import app.taltavan.databinding.WalletLogBinding
import app.taltavan.ui.dialog.WithdrawDialogFragment
import app.taltavan.ui.payment.WalletWebViewActivity

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import timber.log.Timber
import app.taltavan.ui.home.HomeConstants as UserSession

@AndroidEntryPoint

class WalletTxnLogActivity : BaseActivity<WalletLogBinding>() {
    /**
     * Assigned in initViews, so initViews must run before setUpToolbar reads it.
     */
    private lateinit var toolbar: Toolbar
    override fun inflateLayout(layoutInflater: LayoutInflater): WalletLogBinding {

        return WalletLogBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity through viewModels(), so paging state and lists survive
     * configuration changes.
     */
    internal val viewModel: AccountViewModel by viewModels()

    /**
     * Picks the adapter, scroll listener, icons and intent extras; it is saved in
     * onSaveInstanceState and restored in onCreate.
     */
    var forGames = false

    /**
     * Only one of these two adapters is created, depending on forGames; the other stays null,
     * which is why refresh clears both with safe calls.
     */
    internal var walletLogAdapter: WalletLogAdapter? = null
    internal var gameTransactionLogAdapter: GameTransactionLogAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)

        window.statusBarColor = ContextCompat.getColor(this, ColorRes.home_screen_color)

        // Saved state wins when present, and a missing key there reads as false; only a fresh
        // launch falls back to the intent. The whole elvis result is compared to true, so a null
        // intent gives false. Example: first launch with extra true gives null state, then intent
        // true, so forGames is true.
        forGames = savedInstanceState?.getBoolean("FOR_GAMES") ?: intent?.getBooleanExtra("FOR_GAMES", false) == true

        initViews()
        setUpToolbar()
        setupRv()
        swipeRefresh()
        observeEvent()
        onClicks()
        refresh()
    }

    private fun initViews() {
        toolbar = binding.toolbar
        // The bean icon is hidden in both modes.
        binding.beanIcon.visibility = View.GONE
        if (forGames) {
            binding.gameIcon.visibility = View.VISIBLE
            binding.callIcon.visibility = View.GONE
            binding.title.text = "Game Transactions"
            binding.depositBtn.text = "Add game balance"
            binding.withdrawBtn.visibility = View.VISIBLE
        } else {
            binding.gameIcon.visibility = View.GONE
            binding.callIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Observing the event flow
     */
    private fun observeEvent() = lifecycleScope.launch {
        collectEvents(this@WalletTxnLogActivity)
    }

    /**
     * Handling all the click events
     */
    private fun onClicks() = binding.run {
        // Both branches build the same intent; game mode only adds FOR_GAMES=true so the web view
        // opens for game balance.
        balanceParent.setOnClickListener {
            if (forGames) {
                val intent = Intent(this@WalletTxnLogActivity, WalletWebViewActivity::class.java)
                intent.putExtra("TRIGGER_SOURCE", "TALKTIME_TRANSACTION")
                intent.putExtra("FOR_GAMES", true)
                startActivity(intent)
            } else {
                val intent = Intent(this@WalletTxnLogActivity, WalletWebViewActivity::class.java)
                intent.putExtra("TRIGGER_SOURCE", "TALKTIME_TRANSACTION")
                startActivity(intent)
            }
        }
        // Deposit launches exactly the same intents as the balance tap.
        depositBtn.setOnClickListener {
            if (forGames) {
                val intent = Intent(this@WalletTxnLogActivity, WalletWebViewActivity::class.java)
                intent.putExtra("FOR_GAMES", true)
                intent.putExtra("TRIGGER_SOURCE", "TALKTIME_TRANSACTION")
                startActivity(intent)
            } else {
                val intent = Intent(this@WalletTxnLogActivity, WalletWebViewActivity::class.java)
                intent.putExtra("TRIGGER_SOURCE", "TALKTIME_TRANSACTION")
                startActivity(intent)
            }
        }
        withdrawBtn.setOnClickListener {
            try {
                // The dialog receives the game balance as it is at tap time. Its callback forwards
                // the chosen amount and UPI id to requestWithdrawal, and any exception while
                // building or showing it is only logged.
                val withdrawDialogFragment = WithdrawDialogFragment(viewModel.gameBalance) { withdrawAmt, upiID ->
                    viewModel.requestWithdrawal(withdrawAmt, upiID)
                }
                withdrawDialogFragment.show(supportFragmentManager, "WithdrawDialogFragment")
            } catch (e: Exception) {
               Timber.e(e)
            }
        }
    }

    /**
     * Resets paging (not last page, not loading, cursor -1) and empties both the model lists and
     * the adapters, so the first fetched page is not appended to stale rows. It then reloads logs
     * and balance. It runs on create and on swipe refresh.
     */
    internal fun refresh() {
        viewModel.apply {
            lastPage = false
            pagingLoading = false
            fromId = -1

            wallLogList.clear()
            gameTransactionLogList.clear()

            walletLogAdapter?.clear()
            gameTransactionLogAdapter?.clear()

            getWalletLogs()
            getUserWalletBalance()
        }
    }

    private fun setUpToolbar() {
        try {
            // Streamers and agents get the "my wallet" title, which replaces the game title set
            // earlier in initViews. Everyone else gets a smaller 15sp title and a white-tinted
            // overflow icon for the options menu.
            if (UserSession.isStreamer() || UserSession.isAgent) {
                binding.title.text = getString(StringRes.my_wallet)
            } else {
                binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                val threeDot = ContextCompat.getDrawable(
                    this, androidx.appcompat.R.drawable.abc_ic_menu_overflow_material
                )
                threeDot?.setColorFilter(
                    ContextCompat.getColor(
                        this, ColorRes.white
                    ), PorterDuff.Mode.SRC_ATOP
                )
                toolbar.overflowIcon = threeDot
            }

            // The up arrow enabled here is handled as android.R.id.home in onOptionsItemSelected,
            // which finishes the screen.
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
           Timber.e(e, "setUpToolbar: Error ")
        }
    }

    /**
     *   setting up the transaction logs recycler view
     */
    private fun setupRv() {
        // Game mode: tapping a row opens the deposit breakdown dialog, and the scroll listener is
        // also given App.pageSize.
        if (forGames) {
            val manager = CustomLinearLayoutManager(this@WalletTxnLogActivity)
            binding.rv.layoutManager = manager
            gameTransactionLogAdapter =
                GameTransactionLogAdapter {
                    showGameAmountDetails(it.amount, it.data)
                }
            binding.rv.adapter = gameTransactionLogAdapter
            binding.rv.addOnScrollListener(
                GameLogScrollListener(
                    manager,
                    this,
                    binding.rv,
                    App.pageSize
                )
            )
        } else {
            // In wallet mode, deposit is hidden for streamers and agents; game mode leaves it as
            // set in initViews.
            binding.depositBtn.visibility =
                if (UserSession.isStreamer() || UserSession.isAgent) View.GONE else View.VISIBLE
            val manager = CustomLinearLayoutManager(this@WalletTxnLogActivity)
            binding.rv.layoutManager = manager
            walletLogAdapter = WalletLogAdapter {
            }
            binding.rv.adapter = walletLogAdapter
            binding.rv.addOnScrollListener(
                WalletLogScrollListener(
                    manager,
                    this,
                    binding.rv
                )
            )
        }
    }

    /**
     * For swipe to refresh
     */
    private fun swipeRefresh() = binding.run {
        swipeRefresh.setOnRefreshListener {
            // The spinner is turned off at once, so it does not track the reload that refresh
            // starts.
            swipeRefresh.isRefreshing = false
            refresh()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // MenuBuilder is restricted API, hence the SuppressLint; this lets item icons show in the
        // overflow menu.
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }
        menuInflater.inflate(MenuRes.option_menu, menu)
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

            // Deleting asks for confirmation first; only the positive button clears the logs and
            // shows the loading state.
            IdResources.option_delete -> {
                DialogHelper.showReasonDialog(this, getString(StringRes.warning),
                    "This will delete all the transaction logs. Do you want to continue?",
                    true,
                    listener = DialogClickListener { dialog, which ->
                        when (which) {
                            // Logs are cleared on the OK (positive) button; cancel does nothing.
                            DialogInterface.BUTTON_POSITIVE -> {
                                viewModel.clearAllWalletLogs()
                                showLoading()
                            }
                        }
                    })
            }
        }
        // Every item is reported as handled, including ids not matched above.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Re-evaluated each time the menu is prepared, so delete is offered only while isUser is
        // true.
        menu.findItem(IdResources.option_delete).isVisible = UserSession.isUser
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored so onCreate restores the mode from state instead of rereading the intent.
        outState.putBoolean("FOR_GAMES", forGames)
        super.onSaveInstanceState(outState)
    }

    fun showGameAmountDetails(amount: Double, data: GameData) {
        // The sign test uses toInt(), which truncates toward zero. Example: -20.5 gives -20, which
        // is negative, so the text is "-₹" plus 20.5 with two decimals. A value of -0.5 truncates
        // to 0 and goes through the rupee formatter unchanged.
        val promo = if (data.promotional.toInt() >= 0) data.promotional.formatByNumber2DecimalRupee() else "-₹" + Math.abs(data.promotional).formatByNumber2Decimal()
        val taxableAmount = "Taxable Amount:      " + data.taxableAmount.formatByNumber2DecimalRupee()
        // The 28% is only label text; the amount shown is data.taxes as received.
        val gst = "28% GST:                  " + data.taxes.formatByNumber2DecimalRupee()
        // The sum is truncated, not rounded. Example: 99.9 + 27.97 = 127.87, shown as 127.
        val totalAmountPaid = "Total Amount Paid:   " + (data.taxableAmount + data.taxes).toInt().formatByNumberRupee()
        val promoLine = "Promo:                      " + promo
        // The credited amount is truncated to whole rupees in the same way.
        val youGot = "You Got:                    " + amount.toInt().formatByNumberRupee()

        val message = "$taxableAmount\n$gst\n$totalAmountPaid\n$promoLine\n$youGot"
        val builder = AlertDialog.Builder(this)

        builder.setTitle("Deposit details")
        builder.setMessage(message)
        // Close only dismisses the dialog; nothing else is changed.
        builder.setPositiveButton("Close") { dialog, _ ->
            dialog.dismiss()
        }

        val dialog = builder.create()
        dialog.show()


    }

}
