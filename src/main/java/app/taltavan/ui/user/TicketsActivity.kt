/*
 * Shows the current user's raised support tickets as a paged list with a detail sheet per ticket
 * and a button to create a new one. refresh() clears the view model's paging state, its ticketList
 * and the adapter, then requests the first page; the scroll listener fetches later pages until
 * lastPage is set. A full reload runs on the first onResume, when the companion refresh flag is
 * set, on swipe, or when a local TICKET_RESOLVED broadcast arrives. The receiver is registered in
 * onStart and unregistered in onStop, so broadcasts reach it only while the activity is started.
 */
package app.taltavan.ui.user

import app.taltavan.ui.login.BaseActivity
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.ColorRes
import app.taltavan.adapters.TicketAdapter
import app.taltavan.common.utils.custom.CustomLinearLayoutManager
import app.taltavan.data.model.MyRaisedTickets
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.bottomsheet.TicketDetailsBottomSheet
import app.taltavan.ui.user.games.TicketsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.taltavan.databinding.TicketsActivityBinding
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class TicketsActivity : BaseActivity<TicketsActivityBinding>() {

    companion object {
        /**
         * Process-wide flag: when true, the next onResume reloads the list and resets it to false,
         * and onDestroy also resets it.
         */
        var refresh = false
        /**
         * Broadcast action that broadcastReceiver is registered for through LocalBroadcastManager.
         */
        const val TICKET_RESOLVED = "TICKET_RESOLVED"
    }

    private val viewModel: TicketsViewModel by viewModels()

    internal var adapter: TicketAdapter? = null
    private lateinit var toolbar: Toolbar


    /**
     * Stays false until the first onResume ends, so the first resume always loads the list.
     */
    private var resume = false

    private fun getTicketInfo() {
        // Stores -1 when the intent has no ticketId extra.
        viewModel.notificationTicketId = intent.getLongExtra("ticketId", -1)
    }


    private fun initViews() {
        toolbar = binding.toolbar
    }

    /**
     * Runs in lifecycleScope, so the observation is cancelled when the activity is destroyed.
     */
    private fun observeEvent() = lifecycleScope.launch {
        viewModel.observeTicketEvents(this@TicketsActivity)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onClicks() {

        binding.createTicket.setOnClickListener {
            startActivity(Intent(this@TicketsActivity, CreateNewTicketActivity::class.java))
        }
    }

    /**
     * A null resolution is passed to the sheet as an empty string.
     */
    fun openTicketDetailsSheet(item: MyRaisedTickets) {
        TicketDetailsBottomSheet.newInstance(
            item.id,
            item.topic,
            item.description,
            item.media,
            item.resolution ?: "",
            item.closed,
            item.createdAt
        ).apply {
            show(this@TicketsActivity.supportFragmentManager, tag)
        }

    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refresh()
        }
    }

    /**
     * The paging fields and list are reset before the fetch, so getMyRaisedTickets starts again at
     * page 0 on an empty list instead of appending to stale data.
     */
    fun refresh() {
        with(viewModel) {
            lastPage = false
            loading = false
            page = 0
            ticketList.clear()
        }
        adapter?.clear()
        viewModel.getMyRaisedTickets()
    }

    private fun registerReceiver() {
        LocalBroadcastManager.getInstance(this).run {
            val intentFilter = IntentFilter()
            intentFilter.addAction(TICKET_RESOLVED)
            registerReceiver(broadcastReceiver, intentFilter)
        }
    }

    private fun setUpToolbar() {
        try {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            Timber.e(e, "setUpToolbar: Error ")
        }
    }

    private fun setupRv() {
        val linearLayoutManager = CustomLinearLayoutManager(this)
        binding.myTicketsRv.layoutManager = linearLayoutManager
        adapter = TicketAdapter(onItemClick = {
            openTicketDetailsSheet(it)
        })
        binding.myTicketsRv.adapter = adapter
        // Loads the next page once the last item is visible
        binding.myTicketsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: with 20 rows loaded, the next page is requested once position 19 is the
                // last visible one and no load is in flight.
                if (!viewModel.loading && !viewModel.lastPage &&
                    linearLayoutManager.findLastVisibleItemPosition() == linearLayoutManager.itemCount - 1
                ) {
                    viewModel.getMyRaisedTickets()
                }
            }
        })
    }

    private fun swipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            refresh()
            // The spinner is hidden at once and does not track the reload.
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun unRegisterReceiver() {
        LocalBroadcastManager.getInstance(this).run {
            unregisterReceiver(broadcastReceiver)
        }
    }


    override fun onBackPressed() {
        // When nothing sits below this activity in its task, back opens SplashActivity instead of
        // leaving the app.
        if (isTaskRoot) {
            val intent = Intent(this, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, ColorRes.home_screen_color)
        initViews()
        setUpToolbar()
        onClicks()
        swipeRefresh()
        observeEvent()
        setupRv()
        // The ticket id is read last, after the observer and list are set up.
        getTicketInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        refresh = false
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets getTicketInfo read the new extras.
        this.intent = intent
        getTicketInfo()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.onBackPressed()
        }
        // Reports every menu item as handled, not only home.
        return true
    }

    override fun onResume() {
        super.onResume()
        if (!resume || refresh) {
            refresh()
            refresh = false
        }
        resume = true
    }

    override fun onStart() {
        super.onStart()
        registerReceiver()
    }

    override fun onStop() {
        super.onStop()
        // Any exception from unregistering is logged instead of being thrown from onStop.
        try {
            unRegisterReceiver()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): TicketsActivityBinding =
        TicketsActivityBinding.inflate(layoutInflater)
}
