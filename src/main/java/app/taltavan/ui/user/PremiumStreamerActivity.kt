/*
 * Shows a paged list of streamers for one of three screen types, "LOW_RATES", "MY_LANGUAGES" or
 * "PREMIUM", chosen by the "screenType" intent extra, and starts calls from that list. onCreate
 * reads stored flags and then builds one StreamerAdapter and a matching scroll listener in
 * setupRv. refresh then resets that type's paging fields in HomeViewModel and requests page one,
 * and observeEvent appends each page emitted by viewModel.streamerPages to the adapter. A call tap
 * goes through videoClick, which compares the balance with the rate times the minimum minutes and
 * either opens a RechargeDialog or requests camera and audio permissions before handing off to
 * CallActivity.
 */
package app.taltavan.ui.user

import app.taltavan.ui.login.BaseActivity
import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.taltavan.App
import app.taltavan.ColorRes
import app.taltavan.StringRes
import app.taltavan.adapters.StreamerAdapter
import app.taltavan.ui.call.CallActivity
import app.taltavan.ui.home.HomeConstants
import app.taltavan.ui.home.HomeViewModel
import app.taltavan.ui.home.fragments.ChatTabFragment
import app.taltavan.ui.login.LoginActivity
import app.taltavan.common.utils.custom.CustomGridLayoutManager
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.StreamerStatusModel
import app.taltavan.databinding.ActivityPremiumStreamerBinding
import app.taltavan.ui.dialog.RechargeDialog
import app.taltavan.ui.bottomsheet.InterestLanguageBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class PremiumStreamerActivity : BaseActivity<ActivityPremiumStreamerBinding>() {
    companion object {
        @JvmField
        var resume = false
    }

    private lateinit var toolbar: Toolbar
    /**
     * Loaded from SharedPref in initValues. It picks the layout manager's type in setupRv and is
     * also passed to every adapter.
     */
    private var isListViewTypeSelected = false
    /**
     * Requested before every call, audio calls included, because both call paths go through
     * ChatTabFragment.requestPermissionIfNeeded with this same list.
     */
    val permissions = listOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO
    )
    private var firstRechargeDone = false
    private var hideCallRate = false
    private var bottomSheetFragment: InterestLanguageBottomSheet? = null
    var isFromForYou = false
    /**
     * Always copied from hideCallRate in initValues, so the adapter gets the same value under two
     * parameter names.
     */
    var hideStreamerCallRate = false
    /**
     * Stays empty until onCreate sets it. A missing extra becomes the string "null", because
     * Kotlin's toString on null gives "null". That value matches no branch, so setupRv creates no
     * adapter, and refresh only reloads user details.
     */
    private var screenType = ""
    /**
     * This class only reads this list, passing it as the third argument when building the language
     * bottom sheet.
     */
    var userSelectedLanguageList = ArrayList<String>()
    val viewModel: HomeViewModel by viewModels()

    var isLiveStreamingEnabled = false
    /**
     * Shared between the RecyclerView and the scroll listener, so the listener reads positions
     * from the same manager that lays out the rows.
     */
    private var gridLayoutManager: CustomGridLayoutManager? = null

    private val context: Context
        get() = this

    /**
     * Only ever sets the button to VISIBLE. For the other screen types, setupRv has already set it
     * to GONE, and this method leaves it that way.
     */
    fun handleUpdateButtonVisibility() {
        if (screenType == "MY_LANGUAGES") {
            binding.chooseLanguage.visibility = View.VISIBLE
        }
    }

    /**
     * Must run before setupRv, because the adapter takes these flags when it is built and does not
     * reread them. lat and lon are stored on the view model for its own requests.
     */
    private fun initValues() {

        isLiveStreamingEnabled =
            SharedPref.getBoolean(this@PremiumStreamerActivity, "IS_WEB_LIVE_STREAMING_ENABLED")
        firstRechargeDone =
            SharedPref.getBoolean(this@PremiumStreamerActivity, "FIRST_RECHARGE_DONE")
        hideCallRate = SharedPref.getBoolean(this@PremiumStreamerActivity, "HIDE_CALL_RATE")
        viewModel.lat = SharedPref.getFloat(this@PremiumStreamerActivity, "LAST_KNOWN_LAT")
        viewModel.lon = SharedPref.getFloat(this@PremiumStreamerActivity, "LAST_KNOWN_LON")

        isListViewTypeSelected = SharedPref.getBoolean(this@PremiumStreamerActivity, "LIST_VIEW_TYPE_SELECTED")
        hideStreamerCallRate = hideCallRate
    }

    /**
     * Must run before setUpToolbar: toolbar is lateinit, and reading it first would throw
     * UninitializedPropertyAccessException.
     */
    private fun initViews() {
            toolbar = binding.toolbar
    }

    /**
     * Each collect suspends for as long as its flow runs, so each one gets its own child
     * coroutine. One after another in a single coroutine, the first would block the rest. All of
     * them are cancelled with lifecycleScope when the activity is destroyed.
     */
    private fun observeEvent() = lifecycleScope.launch {
        launch {
            viewModel.balanceState.collect { }
        }

        launch {
            viewModel.detailsState.collect { }
        }

        launch {
            viewModel.uiEvent.collect { }
        }

        launch {
            // addItems appends, so refresh clears the adapter before asking for page one. If no
            // screen type matched, adapter is null and each page is dropped.
            viewModel.streamerPages.collect { adapter?.addItems(it) }
        }
    }

    private fun onClicks() {
        binding.chooseLanguage.setOnClickListener {
            showLanguageAddPopUp()
        }
    }

    private var rechargeDialog: RechargeDialog? = null
    /**
     * Any earlier dialog is dismissed before the field is replaced, so the field points to a
     * single instance. The second callback reloads user details. Any exception while building or
     * showing the dialog becomes a generic error toast.
     */
    fun openRechargeDialog() {
        try {
            rechargeDialog?.dismissAllowingStateLoss()
            rechargeDialog = RechargeDialog(getString(StringRes.recharge_message_unpaid),
                "CALL_INITIATE_HOMEPAGE",
                {},
                {
                    refreshMeta()
                },
                {},
                false,
                false
            )
            rechargeDialog!!.isCancelable = true
            if (rechargeDialog?.isAdded == false && rechargeDialog?.isVisible == false) rechargeDialog!!.show(
                supportFragmentManager,
                "RechargeDialog"
            )
        } catch (e: Exception) {
            toast(getString(StringRes.error_unknown))
        }
    }

    /**
     * Runs only when App.statusApiPingEnabled is set. collectLatest cancels an update still in
     * progress when a newer status list arrives. The poller is stopped along with lifecycleScope.
     */
    private fun pollStreamerStatus() {
        if (App.statusApiPingEnabled) {
            lifecycleScope.launch {
                viewModel.streamerStatusPoller.start(this@PremiumStreamerActivity).collectLatest { updateOnlineStatus(it) }
            }
        }

    }

    /**
     * Each branch clears the adapter and resets the paging state for the current type (last-page
     * flag, loading flag, page counter and cached list) before requesting again. For example,
     * after scrolling to page 3 of LOW_RATES, this sets pageLowRateStreamer back to 0 and empties
     * the list, so the next emission starts the list over.
     */
    fun refresh() {
        adapter?.clear()
        if (screenType == "LOW_RATES") {
            viewModel.lastPageLowRateStreamer = false
            viewModel.loadingLowRateStreamer = false
            viewModel.pageLowRateStreamer = 0
            viewModel.lowRateStreamerList.clear()
            viewModel.getLowRateStreamerList(true)
        } else if (screenType == "MY_LANGUAGES") {
            viewModel.lastPageMyLanguageStreamer = false
            viewModel.loadingMyLanguageStreamer = false
            viewModel.pageMyLanguageStreamer = 0
            viewModel.myLanguageStreamerList.clear()
            viewModel.getMyLanguageStreamerList(true)
            viewModel.getUserDetails()
        } else if (screenType == "PREMIUM") {
            // PREMIUM keeps two separate paging states. isFromForYou, read from the intent in
            // onCreate, chooses which one is reset and loaded.
            if (isFromForYou) {
                viewModel.loadingPremiumStreamerForYou = false
                viewModel.lastPagePremiumStreamerForYou = false
                viewModel.pagePremiumStreamerForYou = 0
                viewModel.premiumStreamerListForYou.clear()
                viewModel.getPremiumStreamerListForYou(true)
            } else {
                viewModel.lastPagePremiumStreamer = false
                viewModel.loadingPremiumStreamer = false
                viewModel.pagePremiumStreamer = 0
                viewModel.premiumStreamerList.clear()
                viewModel.getPremiumStreamerList(true)
            }
        }
        // Runs for every screen type, including the unmatched case, so user details are reloaded
        // on every refresh.
        viewModel.getUserDetails()

    }

    fun refreshMeta() {
        viewModel.getUserDetails()
    }

    /**
     * A position of -1 or below skips the removal. Both branches then reload the whole list, so
     * the page counters start from 0 again.
     */
    fun removeItemFromList(
        item: StreamerModel,
        position: Int
    ) {
        if (position > -1) {
            adapter?.removeStreamerAtIndex(position)
            refresh()
        } else {
            refresh()
        }
    }

    /**
     * Enables the up arrow, whose tap is handled in onOptionsItemSelected. setSupportActionBar
     * throws IllegalStateException when the window already has an action bar, and that case is
     * only logged here.
     */
    private fun setUpToolbar() {
            try {
                setSupportActionBar(toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            } catch (e: Exception) {
                Timber.e(e, "setUpToolbar: Error ")
            }
    }

    /**
     * The three branches build the adapter with the same arguments. They differ only in the title,
     * the visibility of the language button and the scroll listener class. The first two return
     * early, and PREMIUM falls through to the end. Any other screen type leaves adapter null, so
     * every adapter?. call becomes a no-op.
     */
    private fun setupRv() {
        val text = SharedPref.getString(this, "INTEREST_KEY_TEXT")
        gridLayoutManager = CustomGridLayoutManager(
            this,
            if (isListViewTypeSelected) HomeConstants.currentListViewType else App.listType
        )

        when (screenType) {
            "LOW_RATES" -> {
                binding.title.text = intent?.getStringExtra("lowRateValue")
                binding.chooseLanguage.visibility = View.GONE
                binding.rv.layoutManager = gridLayoutManager
                // onVideoCall and onClick do anything only when LoginActivity.isFonoApps is true.
                // Otherwise they are empty lambdas: the adapter then never opens the recharge
                // dialog or removes an item through them.
                adapter = StreamerAdapter(
                    onVideoClick = { streamer: StreamerModel, isVideoCall: Boolean ->
                        videoClick(
                            streamer,
                            isVideoCall
                        )
                    },
                    isVip = viewModel.isVip(),
                    hideStreamerCallRate = hideStreamerCallRate,
                    firstRechargeDone = firstRechargeDone,
                    hideCallRate = hideCallRate,
                    isListViewTypeSelected = isListViewTypeSelected,
                    onVideoCall = if (LoginActivity.isFonoApps) {
                        { openRechargeDialog() }
                    } else {
                        {}
                    },
                    onClick = if (LoginActivity.isFonoApps) {
                        { item: StreamerModel, position: Int -> removeItemFromList(item, position) }
                    } else {
                        { _: StreamerModel, _: Int -> }
                    }
                )
                adapter!!.setInterestKeyText(text)
                binding.rv.adapter = adapter

                // The listener gets this activity, the shared layout manager and App.pageSize,
                // which it uses when loading further pages.
                binding.rv.addOnScrollListener(
                    LowRateScrollListener(this, gridLayoutManager, App.pageSize)
                )
                return
            }

            "MY_LANGUAGES" -> {
                // This is the only branch that leaves chooseLanguage at its layout visibility, so
                // it is the only screen where the language picker can be used.
                binding.title.text = getString(StringRes.my_languages)
                binding.rv.layoutManager = gridLayoutManager
                adapter = StreamerAdapter(
                    onVideoClick = { streamer: StreamerModel, isVideoCall: Boolean -> videoClick(streamer, isVideoCall) },
                    isVip = viewModel.isVip(),
                    hideStreamerCallRate = hideStreamerCallRate,
                    firstRechargeDone = firstRechargeDone,
                    hideCallRate = hideCallRate,
                    isListViewTypeSelected = isListViewTypeSelected,
                    onVideoCall = if (LoginActivity.isFonoApps) { { openRechargeDialog() } } else { {} },
                    onClick = if (LoginActivity.isFonoApps) {
                        { item: StreamerModel, position: Int -> removeItemFromList(item, position) }
                    } else {
                        { _: StreamerModel, _: Int -> }
                    }
                )

                adapter!!.setInterestKeyText(text)
                binding.rv.adapter = adapter


                binding.rv.addOnScrollListener(
                    MyLanguageScrollListener(this, gridLayoutManager, App.pageSize)
                )
                return
            }

            "PREMIUM" -> {
                binding.title.text = getString(StringRes.popular)
                binding.chooseLanguage.visibility = View.GONE
                binding.rv.layoutManager = gridLayoutManager
                adapter = StreamerAdapter(
                    onVideoClick = { streamer: StreamerModel, isVideoCall: Boolean ->
                        videoClick(
                            streamer,
                            isVideoCall
                        )
                    },
                    isVip = viewModel.isVip(),
                    hideStreamerCallRate = hideStreamerCallRate,
                    firstRechargeDone = firstRechargeDone,
                    hideCallRate = hideCallRate,
                    isListViewTypeSelected = isListViewTypeSelected,
                    onVideoCall = if (LoginActivity.isFonoApps) {
                        { openRechargeDialog() }
                    } else {
                        {}
                    },
                    onClick = if (LoginActivity.isFonoApps) {
                        { item: StreamerModel, position: Int -> removeItemFromList(item, position) }
                    } else {
                        { _: StreamerModel, _: Int -> }
                    }
                )
                adapter!!.setInterestKeyText(text)
                binding.rv.adapter = adapter
                binding.rv.addOnScrollListener(
                    PremiumScrollListener(this, gridLayoutManager, App.pageSize)
                )
            }
        }
    }

    /**
     * The sheet starts with an empty selectedItems list and cannot be dismissed by tapping
     * outside. Its listener reloads the list, so a language change shows up at once. Any exception
     * while building it is only logged.
     */
    private fun showLanguageAddPopUp() {
            try {

                val selectedItems = ArrayList<String>()

                val languageBottomSheet = InterestLanguageBottomSheet.newInstance(
                    false,
                    selectedItems,
                    userSelectedLanguageList
                )
                languageBottomSheet.isCancelable = false

                languageBottomSheet.setListener {
                    refresh()
                }

                // The 400 ms delay runs on lifecycleScope, so the sheet is never shown if the
                // activity is destroyed first; it waits for the screen to be resumed, as a sheet
                // can't be shown once the state is saved.
                lifecycleScope.launch {
                    delay(400)
                    lifecycle.withResumed { languageBottomSheet.show(
                        supportFragmentManager,
                        "BottomSheet"
                    ) }
                }

            } catch (e: Exception) {
                Timber.e(e)
            }
    }

  private var adapter: StreamerAdapter? = null

    /**
     * The spinner is stopped at once, because refresh reports no completion back to this view. New
     * rows arrive later through streamerPages.
     */
    private fun swipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            refresh()
        }
    }

    /**
     * Called by the status poller with each new status list. It does nothing while adapter is
     * null.
     */
    fun updateOnlineStatus(response: ArrayList<StreamerStatusModel>) {
        adapter?.updateOnlineStatus(response)
    }

    /**
     * Video rate: the promotional rate if promotionalEnabled is true, else the VIP rate for VIP
     * users, else displayRate. Audio uses audioVipRate or audioUserRate and has no free-trial
     * branch. The required balance is rate × minUserBalanceToCallInMinutes. For example, a rate of
     * 30 and 2 minutes gives 60, so a balance of 45 opens the recharge dialog. A null balance
     * skips the check and goes straight to the call.
     */
    fun videoClick(
        streamer: StreamerModel,
        isVideoCall: Boolean
    ) {
        if (isVideoCall) {
            try {
                val streamerRate =
                    if (streamer.promotionalEnabled == true) streamer.promotionalUserRate else if (viewModel.isVip()) streamer.vipCallRate else streamer.displayRate

                val userTotalRate = (streamerRate * HomeConstants.minUserBalanceToCallInMinutes)

                // A free trial is checked before the balance, so a trial streamer is called even
                // when the balance is below userTotalRate.
                if (streamer.freeTrial) {
                    ChatTabFragment.requestPermissionIfNeeded(
                        this,
                        this,
                        permissions
                    ) { _, _, _ ->
                        CallActivity.userFreeTrialCall(this, streamer)
                    }
                } else if (viewModel.balance != null && viewModel.balance!!.balance < userTotalRate) {
                    try {
                        var message = String.format(
                            getString(StringRes.recharge_message_with_rate),
                            userTotalRate.formatByNumberRupee()
                        )
                        // With more than one minimum minute, the message is replaced by one that
                        // also states the minute count. For example, 2 minutes at a rate of 30
                        // shows "2" and the formatted 60.
                        if (HomeConstants.minUserBalanceToCallInMinutes > 1) message = String.format(
                            getString(StringRes.recharge_message_with_rate_min_minute),
                            HomeConstants.minUserBalanceToCallInMinutes.toString(),
                            userTotalRate.formatByNumberRupee()
                        )

                        // The same dismiss-then-replace step as in openRechargeDialog, so only the
                        // latest dialog is held in the field.
                        rechargeDialog?.dismissAllowingStateLoss()
                        rechargeDialog =
                            RechargeDialog(message, "CALL_INITIATE_HOMEPAGE", {},
                                {
                                    refreshMeta()
                                },
                                {},
                                false,
                                false
                            )
                        rechargeDialog!!.isCancelable = true
                        if (rechargeDialog?.isAdded == false && rechargeDialog?.isVisible == false) rechargeDialog!!.show(
                            supportFragmentManager,
                            "RechargeDialog"
                        )
                    } catch (e: Exception) {
                        toast(getString(StringRes.error_unknown))
                    }
                } else {
                    // The call starts only from inside the permission callback, so CallActivity is
                    // never opened before the request has completed.
                    ChatTabFragment.requestPermissionIfNeeded(
                        this,
                        this,
                        permissions
                    ) { _, _, _ ->
                        CallActivity.userCall(this, streamer, isVip = viewModel.isVip())
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        } else {
            // Same flow as the video branch, but the rate comes from the audio fields, and the
            // call is started with callType "AUDIO".
            try {
                val streamerRate =
                    if (viewModel.isVip()) streamer.audioVipRate else streamer.audioUserRate

                val userTotalRate = (streamerRate * HomeConstants.minUserBalanceToCallInMinutes)

                if (viewModel.balance != null && viewModel.balance!!.balance < userTotalRate) {
                    try {
                        var message = String.format(
                            getString(StringRes.recharge_message_with_rate),
                            userTotalRate.formatByNumberRupee()
                        )
                        if (HomeConstants.minUserBalanceToCallInMinutes > 1) message = String.format(
                            getString(StringRes.recharge_message_with_rate_min_minute),
                            HomeConstants.minUserBalanceToCallInMinutes.toString(),
                            userTotalRate.formatByNumberRupee()
                        )

                        rechargeDialog?.dismissAllowingStateLoss()
                        rechargeDialog =
                            RechargeDialog(message, "CALL_INITIATE_HOMEPAGE", {},
                                {
                                    refreshMeta()
                                },
                                {},
                                false,
                                false
                            )
                        rechargeDialog!!.isCancelable = true
                        if (rechargeDialog?.isAdded == false && rechargeDialog?.isVisible == false) rechargeDialog!!.show(
                            supportFragmentManager,
                            "RechargeDialog"
                        )
                    } catch (e: Exception) {
                        toast(getString(StringRes.error_unknown))
                    }
                } else {
                    ChatTabFragment.requestPermissionIfNeeded(
                        this,
                        this,
                        permissions
                    ) { _, _, _ ->
                        CallActivity.userCall(
                            this,
                            streamer,
                            isVip = viewModel.isVip(),
                            callType = "AUDIO"
                        )
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * The order matters. screenType and isFromForYou must be set before setupRv and refresh.
     * initViews must run before setUpToolbar, and initValues before setupRv. observeEvent starts
     * collecting before refresh requests the first page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // FLAG_TRANSLUCENT_STATUS is passed with false just before the status bar colour is set to
        // home_screen_color.
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.statusBarColor = ContextCompat.getColor(this, ColorRes.home_screen_color)

        screenType = intent.getStringExtra("screenType").toString()
        isFromForYou = intent.getBooleanExtra("isFromForYou", false)

        initViews()
        initValues()
        setUpToolbar()
        setupRv()
        swipeRefresh()
        observeEvent()
        onClicks()
        refresh()
        pollStreamerStatus()
    }

    /**
     * Returns true for every item, so menu handling always stops here. Only the up arrow has an
     * action, which is to finish the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    /**
     * User details are reloaded on every resume, so videoClick compares against details fetched at
     * least this recently. The list itself is reloaded only when the companion flag is set.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getUserDetails()
        if (resume) {
            refresh()
            resume = false
        }
    }

    /**
     * BaseActivity calls this to create the view binding that the rest of the class reads through
     * binding.
     */
    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityPremiumStreamerBinding {
    return ActivityPremiumStreamerBinding.inflate(layoutInflater)
    }
}
