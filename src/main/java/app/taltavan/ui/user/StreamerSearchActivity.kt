/*
 * Runs a streamer search screen where typed text goes to the shared HomeViewModel and results from
 * its event flow are collected by a SearchResultsCollector. onCreate starts that collection,
 * attaches the text watcher, loads flags from SharedPref, focuses the search box and builds the
 * list adapter, then requests user details. The user details are requested again on resume and
 * through refreshMeta. Call buttons lead to videoClick, which starts a free trial call, or asks
 * for a recharge when the loaded balance is too low, or asks for camera and audio permission
 * before starting the call. The single rechargeDialog field is shared by openRechargeDialog and
 * videoClick, so each new dialog replaces the one before it.
 */
package app.taltavan.ui.user

import app.taltavan.ui.login.BaseActivity
import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.taltavan.StringRes
import app.taltavan.adapters.StreamerListAdapter
import app.taltavan.common.utils.custom.CustomLinearLayoutManager
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.StreamerModel
import app.taltavan.ui.call.CallActivity
import app.taltavan.ui.dialog.RechargeDialog
import app.taltavan.ui.home.HomeConstants
import app.taltavan.ui.home.HomeViewModel
import app.taltavan.ui.home.fragments.ChatTabFragment
import app.taltavan.ui.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import app.taltavan.databinding.StreamerSearchBinding
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class StreamerSearchActivity : BaseActivity<StreamerSearchBinding>() {
    /**
     * Shared view model whose balance and isVip() drive the rate and balance checks in videoClick.
     */
    val viewModel: HomeViewModel by viewModels()
    /**
     * Assigned only in setupRv, which runs after the event collection has started, so add checks
     * isInitialized first.
     */
    private lateinit var adapter: StreamerListAdapter
    /**
     * Both camera and audio permissions are requested before any call, audio calls included.
     */
    val permissions = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    var isLiveStreamingEnabled = false
    var firstRechargeDone = false
    /**
     * Passed into the adapter once in setupRv, so later changes do not reach the list.
     */
    var hideStreamerCallRate = false
    private var hideCallRate = false
    override fun inflateLayout(layoutInflater: LayoutInflater): StreamerSearchBinding {
        return StreamerSearchBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection starts before setupRv runs, so results that arrive before the adapter exists
        // are dropped by the guard in add.
        observeEvent()
        observeEditTextChange()
        // Must run before setupRv, because the adapter constructor reads hideStreamerCallRate and
        // firstRechargeDone only once.
        initValues()
        onClicks()
        openKeyboardAndRequestFocus()
        setupRv()
        viewModel.getUserDetails()
    }

    private fun initValues(){
        isLiveStreamingEnabled =
            SharedPref.getBoolean(this, "IS_WEB_LIVE_STREAMING_ENABLED")
        firstRechargeDone = SharedPref.getBoolean(this, "FIRST_RECHARGE_DONE")
        hideCallRate = SharedPref.getBoolean(this, "HIDE_CALL_RATE")
        hideStreamerCallRate = hideCallRate
    }

    private fun observeEditTextChange(){
        // The query observation is started before the watcher is attached, so the first keystroke
        // already has an active observer.
        viewModel.observeSearchQuery()
        binding.searchBoxET.addTextChangedListener(SearchTextWatcher(this))
    }

    /**
     * The collection belongs to lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    private fun observeEvent() = lifecycleScope.launch {
        viewModel.eventFlow.collect(SearchResultsCollector(this@StreamerSearchActivity, viewModel))
    }

    private fun onClicks(){
        binding.backBtn.setOnClickListener { finish() }
    }

    private fun openKeyboardAndRequestFocus() {
        // A failure here is only logged, and the search screen stays usable without the keyboard.
        try {
            binding.searchBoxET.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT is a request that the input method may decline, so the keyboard can
            // stay hidden.
            imm.showSoftInput(binding.searchBoxET, InputMethodManager.SHOW_IMPLICIT)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setupRv() {
        val layoutManager = CustomLinearLayoutManager(this)
        val isVip: Boolean = SharedPref.getBoolean(this, "IS_VIP")
        binding.searchedItemRv.layoutManager = layoutManager
        // The rate provider and the call callback are both picked once from
        // LoginActivity.isFonoApps, so the two always come from the same mode.
        adapter = StreamerListAdapter(
            isVip = isVip,
            onCallBtnClick = SearchCallClickCallback(this),
            hideCallRate = hideStreamerCallRate,
            firstRecharge = firstRechargeDone,
            getRate = if (LoginActivity.isFonoApps) FonoAppsRateProvider(this) else DefaultRateProvider,
            onCall = if (LoginActivity.isFonoApps) FonoAppsCallback(this) else DefaultCallback
        )
        adapter.apply {
            setPaymentAppMode(HomeConstants.isPaymentAppMode)
        }
        adapter.setInterestKeyText(SharedPref.getString(this, "INTEREST_KEY_TEXT"))
        binding.searchedItemRv.adapter = adapter
    }

    /**
     * Public entry that reloads user details, so the next balance check in videoClick uses fresh
     * values.
     */
    fun refreshMeta() {
        viewModel.getUserDetails()
    }

    private var rechargeDialog: RechargeDialog? = null
    /**
     * Replaces the list instead of adding to it, so an empty list clears the shown results.
     */
    fun add(optList: ArrayList<StreamerModel>) {
        if(::adapter.isInitialized){
            adapter.clear()
            adapter.addItems(optList)
        }
    }


    fun openRechargeDialog(){
        try {
            // Dismisses any earlier dialog first, so the field only ever tracks the newest dialog.
            rechargeDialog?.dismissAllowingStateLoss()
            rechargeDialog =
                RechargeDialog(
                    getString(StringRes.recharge_message_unpaid),
                    "CALL_INITIATE_HOMEPAGE",
                    RechargeDismissCallback,
                    RechargeRetryCallback(this),
                    RechargeCancelCallback,
                    false,
                    false
                )
            rechargeDialog?.isCancelable = true
            if (rechargeDialog?.isAdded == true || rechargeDialog?.isVisible == true) return
            rechargeDialog?.show(supportFragmentManager, "RechargeDialog")
        }
        catch (_:Exception){
            // Any failure while building or showing the dialog ends in a generic error toast.
            toast(getString(StringRes.error_unknown))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads user details each time the screen returns, for example after a recharge, so the
        // balance is current.
        viewModel.getUserDetails()
    }

    fun videoClick(
        streamer: StreamerModel,
        isVideoCall: Boolean
    ) {
        if (isVideoCall) {
            try {
                // The promotional rate wins when promotionalEnabled is true, and a null flag
                // counts as false; otherwise VIP users get vipCallRate. For example, a rate of 10
                // with a minimum of 2 minutes needs a balance of 20.
                val needVideoBalance =
                    (if (streamer.promotionalEnabled == true) streamer.promotionalUserRate
                    else if (viewModel.isVip()) streamer.vipCallRate
                    else streamer.displayRate) * HomeConstants.minUserBalanceToCallInMinutes

                // Free trial calls skip the balance check entirely and only need the permissions.
                if (streamer.freeTrial) {
                    ChatTabFragment.requestPermissionIfNeeded(
                        this,
                        this,
                        permissions
                    ) { _, _, _ ->
                        CallActivity.userFreeTrialCall(this, streamer)
                    }
                    return
                }

                // Ask for a recharge when the known balance can't cover the minimum call minutes
                if (viewModel.balance != null && viewModel.balance!!.balance < needVideoBalance) {
                    try {
                        var message =
                            getString(StringRes.recharge_message_with_rate)
                        message = String.format(message, needVideoBalance.formatByNumberRupee())
                        // With a minimum above one minute, the message switches to the variant
                        // that states both the minute count and the amount.
                        if (HomeConstants.minUserBalanceToCallInMinutes > 1) {
                            message = getString(StringRes.recharge_message_with_rate_min_minute)
                            message = String.format(
                                message,
                                HomeConstants.minUserBalanceToCallInMinutes.toString(),
                                needVideoBalance.formatByNumberRupee()
                            )
                        }
                        // Any earlier recharge dialog is dismissed before the low-balance dialog
                        // for video replaces it.
                        rechargeDialog?.dismissAllowingStateLoss()
                        rechargeDialog =
                            RechargeDialog(
                                message,
                                "CALL_INITIATE_HOMEPAGE",
                                VideoRechargeDismissCallback,
                                VideoRechargeRetryCallback(this),
                                VideoRechargeCancelCallback,
                                false,
                                false
                            )
                        rechargeDialog?.isCancelable = true
                        if (rechargeDialog?.isAdded == true || rechargeDialog?.isVisible == true) return
                        rechargeDialog?.show(supportFragmentManager, "RechargeDialog")
                        // Returning here keeps the call from starting while the recharge dialog is
                        // up.
                        return
                    }
                    catch (_:Exception){
                        toast(getString(StringRes.error_unknown))
                        return
                    }
                }

                // Reached only when the balance covers the minimum or has not loaded yet; the call
                // starts from the permission callback, and the callback's arguments are ignored.
                ChatTabFragment.requestPermissionIfNeeded(
                    this,
                    this,
                    permissions
                ) { _, _, _ ->
                    CallActivity.userCall(this, streamer, isVip = viewModel.isVip())
                }
            }
            catch (e:Exception){
                // Failures in the video path are only logged, with no message to the user.
                Timber.e(e)
            }
        } else {
            try {

                // Unlike the video path, no promotional rate is checked here; only VIP status
                // picks the audio rate.
                val userRate = if (viewModel.isVip()) streamer.audioVipRate else streamer.audioUserRate

                // For example, an audio rate of 5 with a minimum of 3 minutes needs a balance of
                // 15.
                val needAudioBalance =
                    userRate * HomeConstants.minUserBalanceToCallInMinutes


                // Same null-tolerant balance check as the video path, with the audio dismiss,
                // retry and cancel callbacks.
                if (viewModel.balance != null && viewModel.balance!!.balance < needAudioBalance) {
                    try {
                        var message =
                            getString(StringRes.recharge_message_with_rate)
                        message = String.format(message, needAudioBalance.formatByNumberRupee())
                        if (HomeConstants.minUserBalanceToCallInMinutes > 1) {
                            message = getString(StringRes.recharge_message_with_rate_min_minute)
                            message = String.format(
                                message,
                                HomeConstants.minUserBalanceToCallInMinutes.toString(),
                                needAudioBalance.formatByNumberRupee()
                            )
                        }
                        rechargeDialog?.dismissAllowingStateLoss()
                        rechargeDialog =
                            RechargeDialog(
                                message,
                                "CALL_INITIATE_HOMEPAGE",
                                AudioRechargeDismissCallback,
                                AudioRechargeRetryCallback(this),
                                AudioRechargeCancelCallback,
                                false,
                                false
                            )
                        rechargeDialog?.isCancelable = true
                        if (rechargeDialog?.isAdded == true || rechargeDialog?.isVisible == true) return
                        rechargeDialog?.show(supportFragmentManager, "RechargeDialog")
                        return
                    }
                    catch (_:Exception){
                        toast(getString(StringRes.error_unknown))
                        return
                    }

                }


                ChatTabFragment.requestPermissionIfNeeded(
                    this,
                    this,
                    permissions
                ) { _, _, _ ->
                    CallActivity.userCall(this, streamer, isVip = viewModel.isVip(), callType = "AUDIO")
                }
            }
            catch(e:Exception){
                // Failures in the audio path are only logged, with no message to the user.
                Timber.e(e)
            }
        }
    }

}
