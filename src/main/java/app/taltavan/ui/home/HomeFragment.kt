/*
 * Shows the signed-in user's account screen: profile details, level, country, balance, VIP time
 * left and referral code, plus buttons that appear or hide based on flags in the user and
 * metadata. refresh() asks AccountViewModel to load the VIP top-up plan, the listener config and
 * the user details. The results come back through view-model flows that observeEvent collects and
 * draws into the views. Taps open activities or bottom sheets, and most sheet listeners call
 * getUserDetails again, so the screen redraws through the same selectedUser flow. State is also
 * shared through SharedPref, which this screen reads and writes, and through the companion refresh
 * flag, which other code can set to force a reload on the next resume.
 */
package app.taltavan.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.taltavan.R
import app.taltavan.common.utils.ClickGuard
import app.taltavan.common.utils.DateUtils
import app.taltavan.common.utils.WebViewUrls
import app.taltavan.common.utils.copyToClipboard
import app.taltavan.common.utils.extensions.capitalizeFirstLetter
import app.taltavan.common.utils.extensions.formatByNumberDecimalRupee
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.helper_functions.showListenerAppDownloadDialog
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.ListenerApplicationConfig
import app.taltavan.data.model.Metadata
import app.taltavan.data.model.User
import app.taltavan.ui.bottomsheet.CountryCodeFragment
import app.taltavan.ui.bottomsheet.FirebaseVerifySheet
import app.taltavan.ui.bottomsheet.InterestLanguageBottomSheet
import app.taltavan.ui.bottomsheet.LanguageSelectionBottomSheet
import app.taltavan.ui.bottomsheet.RateUsSheet
import app.taltavan.ui.bottomsheet.ReferSheet
import app.taltavan.ui.bottomsheet.VerifyNumberSheet
import app.taltavan.ui.chatNew.SupportChatActivity
import app.taltavan.ui.dialog.VipRechargeDialog
import app.taltavan.ui.misc.CommonWebViewActivity
import app.taltavan.ui.misc.ImageShowActivity
import app.taltavan.ui.misc.SettingsActivity
import app.taltavan.ui.misc.VideoListActivity
import app.taltavan.ui.misc.WebViewActivity
import app.taltavan.ui.payment.WalletWebViewActivity
import app.taltavan.ui.user.InputUserInfoActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import app.taltavan.databinding.HomeBinding
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import app.taltavan.ui.home.HomeConstants as UserSession

/**
 * Hilt has to supply the fragment-scoped AccountViewModel and the activity-scoped HomeViewModel,
 * which needs this entry-point annotation.
 */
@AndroidEntryPoint
class HomeFragment : BaseHomeFragment() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException, so every view method relies on onCreateView having
     * run.
     */
    lateinit var binding: HomeBinding
    /**
     * Scoped to this fragment, so its loaded user, metadata and userId live only as long as the
     * fragment.
     */
    private val viewModel by viewModels<AccountViewModel>()
    /**
     * Each sheet reference is kept so that a repeated tap can check isVisible/isAdded before
     * creating another copy, and so that onDestroy can dismiss sheets shown on the activity's
     * manager.
     */
    private var listenerNumberSheet: CountryCodeFragment? = null
    private var verifyNumberFragment: VerifyNumberSheet? = null
    private var verifyNumberFirebaseSheet: FirebaseVerifySheet? = null
    private var rateUsSheet: RateUsSheet? = null
    /**
     * Starts true so the first onResume loads data; a RETRY action sets it back to true, so the
     * resume after that reloads again.
     */
    var resume = true
    /**
     * Set to true by a CHANGE_LANG event and back to false by a FALSE event.
     */
    var updateLanguage = false
    /**
     * Mirrors the stored MOBILE_NUMBER_VERIFIED flag and is re-read on every resume and refresh.
     */
    var mobileNumberVerified = false
    /**
     * Decides which verification sheet showVerifyOTPPopUp opens; it is read once, in setupRv, when
     * the view is created.
     */
    var firebaseOtp: Boolean = false
    /**
     * The language selection sheet, kept so that showChangeLanguageSheet does not stack a second
     * one.
     */
    private var bottomSheetFragment: LanguageSelectionBottomSheet? = null
    /**
     * Loaded from SharedPref each time setVipCrownTimer runs, then only logged.
     */
    private var isVipSubscriptionEnable: Boolean = false
    private var isVipSubscriptionActive: Boolean = false
    private var isLivestreamSubscriptionEnable: Boolean = false
    private var isLivestreamSubscriptionActive: Boolean = false
    var isVideoListEmpty = true

    /**
     * Scoped to the host activity, so language-list updates made here are seen by other fragments
     * of the same activity.
     */
    private val homeViewModel by activityViewModels<HomeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the fragment manager attaches the returned root to the
        // container itself.
        binding = HomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // These three sheets are shown on the activity's supportFragmentManager, so they would
        // outlive this fragment unless dismissed here. dismiss can throw once state is saved, and
        // the catch only logs that. The language, interest and listener sheets use
        // childFragmentManager and go away with this fragment.
        try {
            verifyNumberFragment?.dismiss()
            verifyNumberFirebaseSheet?.dismiss()
            rateUsSheet?.dismiss()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * At most one refresh per resume. On the first resume, resume is true, so refresh runs and
     * both flags are cleared, which skips the second check. On later resumes, refresh runs only if
     * the companion refresh flag was set in the meantime.
     */
    override fun onResume() {
        super.onResume()

        handleGameActivation()

        if (resume) {
            refresh()
            resume = false
            refresh = false
        }

        if (refresh) {
            refresh()
            resume = false
            refresh = false
        }
    }

    /**
     * Only copies the stored flag into mobileNumberVerified; a missing key yields whatever
     * SharedPref.getBoolean returns by default.
     */
    private fun handleGameActivation() {
        mobileNumberVerified = SharedPref.getBoolean(
            requireContext(),
            "MOBILE_NUMBER_VERIFIED"
        )
    }

    /**
     * setupRv must read FIREBASE_OTP before any click handler can open a verification sheet, and
     * the collectors start before the swipe listener can trigger a load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRv()
        observeEvent()
        onClicks()
        swipe()
    }

    /**
     * Fires three independent loads and returns at once. The user details arrive through
     * selectedUser and the listener config through listenerConfig, both collected in observeEvent;
     * nothing waits for the calls to finish.
     */
    fun refresh() {
        handleGameActivation()
        viewModel.getExistingVipTopUpPlan()
        viewModel.getListenerConfigDetails()
        viewModel.getUserDetails()
    }

    /**
     * Each collector runs in its own child coroutine because collectLatest never returns while its
     * flow is active. Collectors placed one after another in a single coroutine would stop at the
     * first one. They run on the view's lifecycle, so they end with the view and start again with
     * the next one.
     */
    private fun observeEvent() = viewLifecycleOwner.lifecycleScope.launch {
        launch {
            viewModel.retry.collectLatest { action ->
                when (action) {
                    AdapterConstants.EXPAND -> {

                    }

                    // Reloads at once and also re-arms resume, so the next onResume loads a second
                    // time.
                    AdapterConstants.RETRY -> {
                        refresh()
                        resume = true
                    }
                }
            }
        }

        launch {
            // Only the false value acts: it stops load-more in the base class; true is ignored.
            viewModel.pagingEnable.collectLatest {
                if (!it)
                    stopLoadMoreForRv()
            }
        }

        launch {
            // When loading ends it also clears the pull-to-refresh spinner, so the spinner and the
            // progress bar stop together.
            viewModel.loading.collectLatest {
                if (it)
                    showProgressBar()
                else {
                    binding.swipeRefresh.isRefreshing = false
                    hideProgressBar()
                }
            }
        }

        launch {
            viewModel.language.collectLatest {
                when (it) {
                    LangEvent.CHANGE_LANG -> {
                        updateLanguage = true
                        updateLanguageList()
                    }

                    LangEvent.REFRESH -> {
                        refresh()
                    }

                    LangEvent.FALSE -> {
                        updateLanguage = false
                    }
                }
            }
        }

        // Runs on the main thread because every branch below touches views.
        launch(Dispatchers.Main) {
            // Null values are skipped. The metadata-based parts (balance, rate, refer, support)
            // run only if viewModel.metadata is already non-null when the user arrives; otherwise
            // those views keep their previous state.
            viewModel.selectedUser.collectLatest { data ->
                if (data != null) {
                    setProfileValues(data)
                    setVipCrownTimer(data)
                    setUserId(data)
                    setReferralCode(data)
                    showVerifyNumber(data)
                    viewModel.metadata?.let {
                        setBalance(it)
                        showRateUs(it)
                        showRefer(it)
                        showSupportServiceForUsers(it)
                    }
                }
            }
        }

        launch {
            // Each new config redraws the whole become-listener card.
            viewModel.listenerConfig.collectLatest { handleListenerLayout(it) }
        }

        launch {
            // With nothing in viewModel.datas, the full error state is shown and its action calls
            // refresh directly. Otherwise a retry message is shown, and its action sends RETRY
            // through setAction, which the retry collector above turns into refresh(). A null
            // error does nothing.
            viewModel.error.collectLatest {
                if (viewModel.datas.isEmpty() && it != null) {
                    showErrorState(it) { refresh() }
                } else if (it != null) {
                    showRetryError(it) { viewModel.setAction(AdapterConstants.RETRY) }
                }
            }
        }

        launch {
            // A non-null success message hides the progress bar before the message is shown; null
            // is ignored.
            viewModel.success.collectLatest {
                if (it != null) {
                    hideProgressBar()
                    createToast(it)
                }
            }
        }
    }

    private fun onClicks() {

        // Passes the current user to the edit screen as a Gson JSON string in the "user" extra.
        binding.editProfile.setOnClickListener {
            if (ClickGuard.canProceed()) {
                val intent = Intent(requireContext(), InputUserInfoActivity::class.java)
                val user = Gson().toJson(viewModel.user)
                intent.putExtra("user", user)
                startActivity(intent)
            }
        }

        binding.explainerBtn.setOnClickListener {
            onVideoListClick(it)
        }

        binding.levelBtn.setOnClickListener {
            onLevelsClick(it)
        }

        binding.userId.setOnClickListener {
            onCopyUserIdClick(it)
        }

        binding.blockListBtn.setOnClickListener {
            onBlockListClick(it)
        }

        binding.languageBtn.setOnClickListener {
            onLanguageClick(it)
        }

        binding.interestBtn.setOnClickListener {
            onInterestClick(it)
        }

        binding.reportProblemBtn.setOnClickListener {
            onGrievanceClick(it)
        }

        binding.supportServiceBtn.setOnClickListener {
            onChatOpenClick(it)
        }

        binding.profileImageSmall.setOnClickListener {
            onAvatarClick(it)
        }

        binding.settingBtn.setOnClickListener {
            onSettingsClick(it)
        }

        binding.myBalanceBtn.setOnClickListener {
            onTxnLogClick(it)
        }

        binding.myDepositBtn.setOnClickListener {
            onWalletClick(it)
        }

        // Uses chatLauncher, as supportServiceBtn does, so coming back from the support chat
        // reloads the screen.
        binding.supportBtn.setOnClickListener {
            if (ClickGuard.canProceed()) {
                val intent = Intent(context, SupportChatActivity::class.java)
                chatLauncher.launch(intent)
            }
        }

        binding.vipBtn.setOnClickListener {
            onRechargeClick(it)
        }

        binding.verifyBtn.setOnClickListener {
            onVerifyClick(it)
        }

        binding.rateBtn.setOnClickListener {
            onRateClick(it)
        }

        binding.myRefCode.setOnClickListener {
            onReferClick(it)
        }
    }

    private fun onChatOpenClick(view: View?) {
        if (ClickGuard.canProceed()) {
            val intent = Intent(requireContext(), SupportChatActivity::class.java)
            chatLauncher.launch(intent)
        }
    }

    private fun onWalletClick(view: View?) {
        if (ClickGuard.canProceed()) {
            val intent = Intent(requireContext(), WalletWebViewActivity::class.java)
            intent.putExtra("TRIGGER_SOURCE", "PROFILE_SETTINGS")
            startActivity(intent)
        }
    }

    private fun onRechargeClick(view: View?) {
        try {
            // Looks up an existing dialog by the "RechargeDialog" tag and returns early if it is
            // already added. A fast second tap therefore does not show a second dialog, even
            // though no ClickGuard is used here.
            val rechargeDialog = parentFragmentManager.findFragmentByTag("RechargeDialog") as? VipRechargeDialog ?: VipRechargeDialog()
            if (rechargeDialog.isAdded || rechargeDialog.isVisible) {
                return
            }
            rechargeDialog.show(parentFragmentManager, "RechargeDialog")
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun onVerifyClick(view: View?) {
        if (ClickGuard.canProceed()) {
            // Does nothing until the user has been loaded.
            viewModel.user?.let { user ->
                showVerifyOTPPopUp(user)
            }
        }
    }

    private fun onRateClick(view: View?) {
        if (ClickGuard.canProceed()) {
            // Does nothing while metadata is null.
            viewModel.metadata?.let { metadata ->
                showRateUsPopUp(metadata)
            }
        }
    }

    private fun onReferClick(view: View?) {
        if (ClickGuard.canProceed()) {
            viewModel.metadata?.let { metadata ->
                showReferPopUp(metadata)
            }
        }
    }

    private fun onVideoListClick(view: View?) {
        if (ClickGuard.canProceed()) {
            val intent = Intent(requireContext(), VideoListActivity::class.java)
            startActivity(intent)
        }
    }

    private fun onLevelsClick(view: View?) {
        if (ClickGuard.canProceed()) {
            val intent = Intent(context, CommonWebViewActivity::class.java)
            val url = WebViewUrls.levelsUrl
            intent.putExtra("url", url)
            startActivity(intent)
        }
    }

    private fun onCopyUserIdClick(view: View?) {
        if (ClickGuard.canProceed()) {
            // An id of -1 is treated as no user yet, so nothing is copied until setUserId has
            // stored a real id.
            val registeredUserId = viewModel.userId
            if (registeredUserId != -1L) {
                val context = requireContext()
                copyToClipboard(context, registeredUserId.toString())
            }
        }
    }

    private fun onBlockListClick(view: View?) {
        if (ClickGuard.canProceed()) {
            val intent = Intent(requireContext(), CommonWebViewActivity::class.java)
            // The web view screen gets a screenType extra here instead of a url.
            intent.putExtra("screenType", "BLOCK_LIST")
            startActivity(intent)
        }
    }

    private fun onLanguageClick(view: View?) {
        if (ClickGuard.canProceed()) {
            showChangeLanguageSheet()
        }
    }

    /** The interest sheet, the user's interests chosen; each tap is saved, and closing it reloads the user. */
    private fun onInterestClick(view: View?) {
        if (ClickGuard.canProceed()) {
            // Passes only the interest names; a null user or null interest list gives an empty
            // list.
            val interests = ArrayList(viewModel.user?.interests.orEmpty().map { it.interest })
            val sheet = InterestLanguageBottomSheet.newInstance(true, interests, arrayListOf(), true)
            sheet.setListener { viewModel.getUserDetails(isShowProgressBar = true, updateUserLanguage = false) }
            sheet.show(childFragmentManager, "BottomSheet")
        }
    }

    private fun onTxnLogClick(view: View?) {
        if (ClickGuard.canProceed()) {
            val intent = Intent(requireContext(), WalletTxnLogActivity::class.java)
            startActivity(intent)
        }
    }

    private fun onGrievanceClick(view: View?) {
        // The url comes from SharedPref rather than from WebViewUrls, so it depends on whatever
        // value was stored under GRIEVANCE_FORM_URL.
        val url = SharedPref.getString(requireContext(), "GRIEVANCE_FORM_URL")
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    private fun onSettingsClick(view: View?) {
        if (ClickGuard.canProceed()) {
            val intent = Intent(requireContext(), SettingsActivity::class.java)
            startActivity(intent)
        }
    }

    private fun onAvatarClick(view: View?) {
        if (ClickGuard.canProceed()) {
            val intent = Intent(requireContext(), ImageShowActivity::class.java)
            // With no avatar, an empty string is sent as "pics".
            val avatar = viewModel.user?.avatar ?: ""
            intent.putExtra("pics", avatar)
            startActivity(intent)
        }
    }

    private var existingVipTopupId: Long = -1
    private var existingLiveStreamTopupId: Long = -1

    /**
     * Runs on every non-null user emission. Besides filling the views, it rewrites the
     * FIRST_RECHARGE_DONE, IS_VIP and USER_LANGUAGES preferences, so those stored values follow
     * the latest loaded user.
     */
    fun setProfileValues(user: User) {
        val name = user.name
        val gender = user.gender.capitalizeFirstLetter()
        // If dob is null, the age text is empty rather than a number.
        val age = user.dob?.let { DateUtils.findAge(it) }?.toString().orEmpty()
        binding.userName.text = name
        Glide.with(this)
            .load(user.avatar)
            .into(binding.profileImageSmall)
        SharedPref.setBoolean(
            requireContext(),
            "FIRST_RECHARGE_DONE",
            user.firstRechargeDone
        )
        SharedPref.setBoolean(
            requireContext(),
            "IS_VIP",
            user.vip
        )
        // Streamers: the user's languages, which the call-type sheet compares with the streamer's.
        SharedPref.setStrings(requireContext(), "USER_LANGUAGES", user.languages.orEmpty().map { it.language }.toSet())
        binding.userGender.text = gender
        binding.userAge.text = age

        // The level label and button hide together when the user has no level or
        // UserSession.isPaymentAppMode is set; otherwise a levelName of 5 shows "Level 5".
        if (user.levelName == null || UserSession.isPaymentAppMode) {
            binding.levelBtn.visibility = View.GONE
            binding.userLevel.visibility = View.GONE
        } else {
            binding.userLevel.visibility = View.VISIBLE
            binding.levelBtn.visibility = View.VISIBLE
            val level = "Level ${user.levelName}"
            binding.userLevel.text = level
        }

        // When the user has no country, the whole country row hides, so no stale flag or name is
        // left showing.
        if (user.country != null) {
            binding.countryName.text = user.country.name
            val countryModel = user.country
            Glide.with(this)
                .load(countryModel.flagUrl)
                .into(binding.countryFlag)
            binding.countryLayout.visibility = View.VISIBLE
        } else {
            binding.countryLayout.visibility = View.GONE
        }
    }

    private fun setReferralCode(user: User) {
        user.referralCode?.let { code ->
            binding.referralCode.text = code
        }
    }

    /**
     * The same formatted balance goes to this screen and to the host. The as? cast yields null
     * when the host is not a HomeActivity, and the call is then skipped.
     */
    fun setBalance(metadata: Metadata) {

        val data = metadata.balance.balance

        binding.availableBalance.text = data.formatByNumberDecimalRupee()

        (activity as? HomeActivity)?.setBalance(data.formatByNumberDecimalRupee())
    }

    /**
     * Stores the id on the view model for onCopyUserIdClick. The label is the R.string.id text, a
     * colon and the id, for example ":42" after that text, underlined to mark it as tappable.
     */
    fun setUserId(user: User) {
        viewModel.userId = user.id
        val id = "${getString(R.string.id)}:${user.id}"
        binding.userId.text = id
        binding.userId.paintFlags = binding.userId.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * The timer text first takes its visibility from user.vip. For a VIP user it is then hidden
     * again if the expiry is past or cannot be parsed. vipBtn is always made visible; only its
     * label switches between my_vip and become_vip.
     */
    fun setVipCrownTimer(user: User) {
        binding.timeLeftInVipTxt.isVisible = user.vip

        isVipSubscriptionEnable = SharedPref.getBoolean(
            requireContext(),
            "ENABLE_VIP_SUBSCRIPTIONS",
            false
        )
        isVipSubscriptionActive = SharedPref.getBoolean(
            requireContext(),
            "VIP_SUBSCRIPTION_ACTIVE",
            false
        )
        isLivestreamSubscriptionActive = SharedPref.getBoolean(
            requireContext(),
            "LIVESTREAM_SUBSCRIPTION_ACTIVE",
            false
        )
        val isVip = user.vip

        Timber.e("isVipSubscriptionEnable -> $isVipSubscriptionEnable")
        Timber.e("isVipSubscriptionActive -> $isVipSubscriptionActive")
        Timber.e("isLivestreamSubscriptionEnable -> $isLivestreamSubscriptionEnable")
        Timber.e("isLivestreamSubscriptionActive -> $isLivestreamSubscriptionActive")

        binding.vipBtn.visibility = View.VISIBLE

        binding.becomeVipText.text =
            getString(if (isVip) R.string.my_vip else R.string.become_vip)

        if (isVip) {
            try {
                // Expiry time is given in India Standard Time
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                // The string must match the yyyy-MM-dd HH:mm:ss pattern exactly; a mismatch throws
                // and lands in the catch, which hides the timer.
                val expiryDateTime = LocalDateTime.parse(user.vipExpiryTime, formatter)
                val expiryInstant = expiryDateTime.atZone(ZoneId.of("Asia/Kolkata")).toInstant()
                // A negative duration means the expiry is already past; the timer hides and the
                // method returns before any text is set.
                val duration = Duration.between(Instant.now(), expiryInstant)

                if (duration.isNegative) {
                    binding.timeLeftInVipTxt.visibility = View.GONE
                    return
                }
                // Uses fixed unit lengths: a year is 365 days, a month 30 days and a week 7 days.
                // Each unit is taken from the remainder of a fixed length, not from what is left
                // after the larger units. For 50 days (72000 minutes): month = 72000/43200 = 1,
                // week = 28800/10080 = 2, and day = 72000 % 10080 / 1440 = 1.
                val minutes = duration.toMinutes()
                val year = minutes / (365 * 24 * 60)
                val month = (minutes % (365 * 24 * 60)) / (30 * 24 * 60)
                val week = (minutes % (30 * 24 * 60)) / (7 * 24 * 60)
                val day = (minutes % (7 * 24 * 60)) / (24 * 60)
                val hour = (minutes % (24 * 60)) / 60
                val minute = minutes % 60

                // Only a value of exactly 1 takes the singular; 0 and anything larger take the
                // plural, as in "0 Minutes".
                fun plural(value: Long, singular: String, plural: String): String =
                    if (value == 1L) "$value $singular" else "$value $plural"

                // Shows the largest nonzero unit, plus the next smaller unit only when that one is
                // nonzero. The 50-day case gives "1 Month 2 Weeks left", and 90 minutes gives "1
                // Hour 30 Minutes left". Under a minute falls to else, which gives "0 Minutes
                // left". A year with zero months shows only years, even if weeks are nonzero.
                val timeLeftMsg = when {
                    year > 0 -> {
                        if (month > 0)
                            "${plural(year, "Year", "Years")} ${
                                plural(
                                    month,
                                    "Month",
                                    "Months"
                                )
                            } left"
                        else
                            "${plural(year, "Year", "Years")} left"
                    }

                    month > 0 -> {
                        if (week > 0)
                            "${plural(month, "Month", "Months")} ${
                                plural(
                                    week,
                                    "Week",
                                    "Weeks"
                                )
                            } left"
                        else
                            "${plural(month, "Month", "Months")} left"
                    }

                    week > 0 -> {
                        if (day > 0)
                            "${plural(week, "Week", "Weeks")} ${
                                plural(
                                    day,
                                    "Day",
                                    "Days"
                                )
                            } left"
                        else
                            "${plural(week, "Week", "Weeks")} left"
                    }

                    day > 0 -> {
                        if (hour > 0)
                            "${plural(day, "Day", "Days")} ${
                                plural(
                                    hour,
                                    "Hour",
                                    "Hours"
                                )
                            } left"
                        else
                            "${plural(day, "Day", "Days")} left"
                    }

                    hour > 0 -> {
                        if (minute > 0)
                            "${plural(hour, "Hour", "Hours")} ${
                                plural(
                                    minute,
                                    "Minute",
                                    "Minutes"
                                )
                            } left"
                        else
                            "${plural(hour, "Hour", "Hours")} left"
                    }

                    else -> "${plural(minute, "Minute", "Minutes")} left"
                }

                binding.timeLeftInVipTxt.text = timeLeftMsg

            } catch (e: Exception) {
                Timber.e(e, "Error calculating VIP timer")
                binding.timeLeftInVipTxt.visibility = View.GONE
            }
        }
    }

    /**
     * Only reads FIREBASE_OTP; a later change to that stored flag takes effect when the view is
     * created again.
     */
    private fun setupRv() {
        firebaseOtp = SharedPref.getBoolean(requireContext(), "FIREBASE_OTP")
    }

    private fun openVerifyNumberBottomSheet() {
        if (verifyNumberFragment != null && verifyNumberFragment!!.isVisible || (verifyNumberFragment != null && verifyNumberFragment!!.isAdded)) {
            return
        }
        try {
            verifyNumberFragment =
                VerifyNumberSheet.newInstance(true)?.apply {
                    isCancelable = false
                }
            verifyNumberFragment?.setListener(object : VerifyNumberSheet.Listener {
                override fun onChanged(number: String?) {
                    viewModel.getUserDetails(
                        isShowProgressBar = true,
                        updateUserLanguage = false
                    )
                }
            })

            verifyNumberFragment?.show(requireActivity().supportFragmentManager, "BottomSheet")
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun swipe() {
        binding.swipeRefresh.setOnRefreshListener {
            onSwipeRefresh()
        }
    }

    /**
     * Clears the spinner at once; any further progress is shown by the loading collector through
     * showProgressBar.
     */
    private fun onSwipeRefresh() {
        binding.swipeRefresh.isRefreshing = false
        refresh()
    }

    /**
     * Goes through the activity-scoped model so that other screens in the same activity pick up
     * the change.
     */
    private fun updateLanguageList() {
        homeViewModel.updateLanguageList()
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * constructed, as registerForActivityResult requires. The result code and data are ignored;
     * any return from the launched screen reloads.
     */
    var chatLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            refresh()
        }

    /**
     * There are three outcomes. If listeners are disabled, the card hides. If a listener
     * application exists, the card shows its mobile number and a button that opens the landing
     * page. Otherwise, a positive pendingRechargeAmount shows how much is still needed, while zero
     * or less offers the phone-number sheet. listenerApplicationEnabled and pendingRechargeAmount
     * must be non-null here, because the !! throws on null.
     */
    private fun handleListenerLayout(listenerApplicationConfig: ListenerApplicationConfig) {
        val context = requireContext()

        if (!listenerApplicationConfig.listenerApplicationEnabled!!) {
            binding.becomeListenerParent.visibility = View.GONE
        } else {
            binding.becomeListenerParent.visibility = View.VISIBLE

            if (listenerApplicationConfig.listenerApplication != null) {
                binding.listenerConfigTextView.text =
                    "You are a listener and have a listener account with ${listenerApplicationConfig.listenerApplication.mobileNumber} mobile number."
                binding.listenerConfigBtnText.text = "Jump To Listener App"
                binding.listenerConfigBtn.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
                binding.listenerConfigBtn.setOnClickListener {
                    val url = listenerApplicationConfig.listenerApplication.landingPage
                    // The landing page is trimmed before use; a null or empty value shows a
                    // server-error toast instead.
                    if (!url.isNullOrEmpty())
                        openListenerAppOrRedirect(context, url.trim())
                    else
                        toast("Server Error : Please try again")
                }
            } else {
                // With a positive amount, only the text and text colour change, and no click
                // listener is set in this branch. The amount goes through formatByNumberRupee, and
                // the target level is listenerApplicationMinimumUserLevel.
                if (listenerApplicationConfig.pendingRechargeAmount!! > 0) {
                    binding.listenerConfigTextView.text =
                        "You have to recharge a minimum amount of ${
                            listenerApplicationConfig.pendingRechargeAmount.formatByNumberRupee()
                        } to reach at level ${listenerApplicationConfig.listenerApplicationMinimumUserLevel} for becoming listener."
                    binding.listenerConfigBtnText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.black
                        )
                    )
                } else {
                    binding.listenerConfigTextView.text =
                        "Congrats! you are eligible to become a listener. Please click on below button to continue."
                    binding.listenerConfigBtnText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                    binding.listenerConfigBtn.setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorPrimary
                        )
                    )
                    binding.listenerConfigBtn.setOnClickListener {
                        try {
                            // Pre-fills the sheet with the loaded user's country, or null if no
                            // user is loaded yet.
                            listenerNumberSheet =
                                CountryCodeFragment.newInstance()
                            listenerNumberSheet?.updateCountryModelData(viewModel.user?.country)

                            listenerNumberSheet?.setListener(object :
                                CountryCodeFragment.Listener {
                                override fun onChanged(number: String?) {
                                    // Once a number is entered, the user is reloaded with both
                                    // flags false. The listener config is not re-requested here.
                                    viewModel.getUserDetails(false, false)
                                }

                            })

                            listenerNumberSheet?.show(
                                childFragmentManager,
                                "BottomSheet"
                            )
                        } catch (exception: Exception) {
                            Timber.e(exception)
                        }

                    }
                }
            }
        }
    }

    /**
     * The url is opened only from the dialog's confirm callback, as an ACTION_VIEW intent started
     * from the given context.
     */
    private fun openListenerAppOrRedirect(context: Context, fallbackUrl: String) {
        showListenerAppDownloadDialog(
            context,
            getString(R.string.download_listener_app_title),
            getString(R.string.download_listener_app_msg)
        ) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)))
        }
    }

    /**
     * Returns early if a previous language sheet is still shown or added. A null metadata gives an
     * empty list, and a language with a null name is passed as an empty string. On change, the
     * reload sets updateUserLanguage to true, unlike the other sheets here.
     */
    private fun showChangeLanguageSheet() {
        if (bottomSheetFragment != null && bottomSheetFragment!!.isVisible || (bottomSheetFragment != null && bottomSheetFragment!!.isAdded)) {
            return
        }
        try {
            val listOfLanguage: ArrayList<String>? = ArrayList()
            viewModel.metadata?.user?.languages?.forEach { it ->
                listOfLanguage?.add(it.language ?: "")
            }
            bottomSheetFragment =
                LanguageSelectionBottomSheet.newInstance(
                    listOfLanguage,
                    true
                )

            bottomSheetFragment?.setListener(object : CountryCodeFragment.Listener {
                override fun onChanged(v: String?) {
                    viewModel.getUserDetails(
                        isShowProgressBar = true,
                        updateUserLanguage = true
                    )
                }
            })
            bottomSheetFragment?.show(childFragmentManager, "BottomSheet")
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The two buttons never show together, because rateBtn needs takeReview and rateStatusBtn
     * needs it false with a status of exactly "SUBMITTED". UserSession.isPaymentAppMode hides only
     * rateBtn.
     */
    fun showRateUs(metadata: Metadata) {
        binding.rateBtn.visibility =
            if (metadata.takeReview && !UserSession.isPaymentAppMode) View.VISIBLE else View.GONE
        binding.rateStatusBtn.visibility =
            if (!metadata.takeReview && metadata.ratingStatus != null && metadata.ratingStatus == "SUBMITTED") View.VISIBLE else View.GONE
    }


    /**
     * The referral button needs userReferFreeCall and hides whenever UserSession.isPaymentAppMode
     * is set.
     */
    fun showRefer(data: Metadata) {
        binding.myRefCode.visibility =
            if (data.userReferFreeCall && !UserSession.isPaymentAppMode) View.VISIBLE else View.GONE

    }

    /**
     * Unlike the other buttons, this one ignores UserSession.isPaymentAppMode and depends only on
     * supportChat.
     */
    fun showSupportServiceForUsers(data: Metadata) {
        binding.supportServiceBtn.visibility =
            if (data.supportChat) View.VISIBLE else View.GONE
    }

    /**
     * Checks takeReview again because the metadata passed in may have changed since the button was
     * shown. A new sheet is created on each allowed tap, with no isAdded check, and submitting
     * reloads the user.
     */
    private fun showRateUsPopUp(metadata: Metadata) {
        if (metadata.takeReview) {
            try {
                rateUsSheet = RateUsSheet.newInstance()
                rateUsSheet?.setListener(object : RateUsSheet.Listener {
                    override fun onChanged(url: String?) {
                        viewModel.getUserDetails(
                            isShowProgressBar = true,
                            updateUserLanguage = false
                        )
                    }

                })

                rateUsSheet?.show(requireActivity().supportFragmentManager, "BottomSheet")
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * The sheet is a local value, so onDestroy cannot dismiss it. A missing metadata.user gives an
     * empty referral code.
     */
    private fun showReferPopUp(metadata: Metadata) {
        if (metadata.userReferFreeCall) {
            try {
                val referSheet =
                    ReferSheet.newInstance(
                        metadata.user?.referralCode ?: ""
                    )

                referSheet.setListener(object : ReferSheet.Listener {
                    override fun onChanged(url: String?) {
                    }
                })

                referSheet.show(requireActivity().supportFragmentManager, "BottomSheet")
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Shown only for a user with no mobile number, whose first recharge is done, and outside
     * UserSession.isPaymentAppMode.
     */
    fun showVerifyNumber(user: User) {
        binding.verifyBtn.visibility =
            if (user.mobile.isNullOrEmpty() && user.firstRechargeDone && !UserSession.isPaymentAppMode) View.VISIBLE else View.GONE
    }

    /**
     * Checks the mobile and first-recharge conditions again, then opens FirebaseVerifySheet or
     * VerifyNumberSheet based on firebaseOtp. Each branch returns early if its own sheet is still
     * visible or added. Both sheets use the activity's manager under the same "BottomSheet" tag,
     * and both reload the user once a number is verified.
     */
    private fun showVerifyOTPPopUp(user: User) {
        if (user.mobile.isNullOrEmpty() && user.firstRechargeDone) {
            if (firebaseOtp) {
                if (verifyNumberFirebaseSheet != null && verifyNumberFirebaseSheet!!.isVisible || (verifyNumberFirebaseSheet != null && verifyNumberFirebaseSheet!!.isAdded)) {
                    return
                }
                try {
                    verifyNumberFirebaseSheet =
                        FirebaseVerifySheet.newInstance()
                    verifyNumberFirebaseSheet?.setListener(object :
                        FirebaseVerifySheet.Listener {
                        override fun onChanged(number: String?) {
                            viewModel.getUserDetails(
                                isShowProgressBar = true,
                                updateUserLanguage = false
                            )
                        }
                    })
                    verifyNumberFirebaseSheet?.show(
                        requireActivity().supportFragmentManager,
                        "BottomSheet"
                    )
                } catch (e: Exception) {
                    Timber.e(e)
                }
            } else {
                if (verifyNumberFragment != null && verifyNumberFragment!!.isVisible || (verifyNumberFragment != null && verifyNumberFragment!!.isAdded)) {
                    return
                }
                try {
                    verifyNumberFragment =
                        VerifyNumberSheet.newInstance()

                    verifyNumberFragment?.setListener(
                        object : VerifyNumberSheet.Listener {
                            override fun onChanged(number: String?) {
                                viewModel.getUserDetails(
                                    isShowProgressBar = true,
                                    updateUserLanguage = false
                                )
                            }
                        }
                    )

                    verifyNumberFragment?.show(
                        requireActivity().supportFragmentManager,
                        "BottomSheet"
                    )

                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * Shared by every instance of this fragment. Setting it to true from elsewhere makes the next
     * onResume call refresh(), and onResume clears it again.
     */
    companion object {
        var refresh = false
    }
}
