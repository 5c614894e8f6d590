/*
 * Builds the settings screen: it reads stored preferences and policy URLs, shapes the layout for a
 * regular user, a streamer or an agent, and wires the toggles and buttons. onCreate runs the steps
 * in a fixed order: it creates the RTC manager for streamers, starts event collection, reads
 * SharedPref, sets role visibility in forUser and then in showViews, wires the clicks, and finally
 * requests user details. The setCheckBoxValues and show* methods reflect account state on the
 * views. Toggles that need confirmation are unchecked before their dialog opens, so the dialog
 * callback objects decide whether they end up on. The logs switch, the overlay permission launcher
 * and onResume share the LOGGING_ENABLED preference and App.loggingEnabled to keep the switch, the
 * overlay and the stored state aligned.
 */
package app.taltavan.ui.misc

import app.taltavan.ui.login.BaseActivity
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.utils.LogOverlayManager
import app.taltavan.common.utils.extensions.isConnected
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.getVersionCode
import app.taltavan.common.utils.getVersionName
import app.taltavan.common.utils.helper_functions.DialogHelper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.common.utils.showLoadingDialog
import app.taltavan.data.model.BandwidthInfo
import app.taltavan.data.model.Metadata
import app.taltavan.data.model.User
import app.taltavan.db.LocalDB
import app.taltavan.ui.chatNew.SupportChatActivity
import app.taltavan.ui.dialog.ConfirmDialog
import app.taltavan.ui.home.HaltedUserMetadata
import app.taltavan.ui.home.HomeViewModel
import app.taltavan.ui.home.HomeConstants.currentListViewType
import app.taltavan.ui.home.HomeConstants.isAgent
import app.taltavan.ui.home.HomeConstants.isPaymentAppMode
import app.taltavan.ui.home.HomeConstants.isStreamer
import app.taltavan.ui.login.LoginActivity.Companion.isFixyApps
import app.taltavan.ui.login.LoginActivity.Companion.isKandyApps
import app.taltavan.ui.login.LoginActivity.Companion.isOdioApps
import app.taltavan.ui.login.LoginActivity.Companion.isVliveApps
import app.taltavan.ui.user.SearchUserActivity
import app.taltavan.databinding.ActivitySettingsBinding
import app.taltavan.databinding.DialogDeleteAccountBinding
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import rtc.RtcManager
import rtcfactory.createManager
import timber.log.Timber

/**
 * Hilt injects fields during super.onCreate, so localDB is usable only after that call in
 * onCreate.
 */
@AndroidEntryPoint
class SettingsActivity : BaseActivity<ActivitySettingsBinding>() {
    /**
     * Account and toggle actions are forwarded to this view model. This screen only mirrors their
     * state on the views and does not persist those settings itself.
     */
    val homeViewModel: HomeViewModel by viewModels()

    @Inject
    lateinit var localDB: LocalDB
    /**
     * Parsed from the INTERNET_BANDWIDTH_CONFIG JSON in getSharedPrefValues. Gson returns null for
     * a null or empty string, so this stays null when nothing is stored.
     */
    private var bandwidthInfo: BandwidthInfo? = null
    /**
     * Decides in showViews whether the active subscriptions row and its divider are shown.
     */
    private var userSubscriptionExists: Boolean = false

    /**
     * These policy URLs are filled in getSharedPrefValues and fall back to an empty string when
     * the preference is absent. Each is passed unchanged as the "url" extra to WebViewActivity.
     */
    private var termsAndConditionsUrl = ""
    private var privacyPolicyUrl = ""
    private var communityGuidelinesUrl = ""
    private var pricingPolicyUrl = ""
    private var complianceStatementUrl = ""
    private var contentModerationPolicyUrl = ""
    /**
     * Holds the account deletion dialog so that onDestroy can dismiss it and no window is left
     * attached to a destroyed activity.
     */
    var customDialog: AlertDialog? = null
    /**
     * Together with the role and app-mode checks in showViews, this gates the list/grid style
     * picker.
     */
    private var firstRechargeDone: Boolean = false
    var beautyTokenReceived = false
    var haltedUserMetadata: HaltedUserMetadata? = null
    /**
     * Starts false, so the policy list opens collapsed; each tap on ourPolicyBtn flips it.
     */
    private var isPolicyListVisible: Boolean = false
    /**
     * Read with a default of true, so a missing key counts as an explicit choice and the stored or
     * resolved currentListViewType is used.
     */
    private var isListViewTypeSelected: Boolean = false
    /**
     * Created only for streamers in onCreate. For other roles it stays null, and the safe call in
     * the upload-log handler skips the upload.
     */
    private var rtcManager: RtcManager? = null

    /**
     * Keeps the logging switch in sync with the overlay permission, which
     * the user may have changed in the system settings while this screen
     * was in the background.
     */
    private fun checkForOverlayPermissionChange() {
        // Without the permission the switch is forced off, but the stored flag is left as it was.
        // If the user grants the permission later, the saved choice comes back on the next resume.
        if (!Settings.canDrawOverlays(this)) {
            binding.logsSwitch.isChecked = false
        } else {
            val loggingStatus = SharedPref.getBoolean(this, "LOGGING_ENABLED")
            binding.logsSwitch.isChecked = loggingStatus
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity starts. The result code is ignored; only the current overlay permission decides
     * the outcome. Unlike handleLogsSwitch, this path initializes the overlay manager without
     * calling showFab.
     */
    val overlayPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (Settings.canDrawOverlays(this)) {
            binding.logsSwitch.isChecked = true
            SharedPref.setBoolean(this, "LOGGING_ENABLED", true)
            App.loggingEnabled = true
            LogOverlayManager.initialize(this)
        } else {
            binding.logsSwitch.isChecked = false
            SharedPref.setBoolean(this, "LOGGING_ENABLED", false)
            toast("Overlay permission denied!")
        }
    }
    /**
     * The notification drop runs on the database write executor, off the calling thread. The two
     * preference writes happen right away, so they can land before the drop finishes. The bet
     * amount is reset to 1.
     */
    fun clearDb() {
        LocalDB.databaseWriteExecutor.execute {
            localDB.groupChatDao().dropGroupNotification()
        }
        SharedPref.setInt(this, "USER_BET_AMOUNT", 1)
        SharedPref.setBoolean(this, "NAV_CHANGE_REFLECTED", false)
    }

    /**
     * Sets visibility for three role cases. A regular user (neither streamer nor agent) gets the
     * DND checkbox in place of the status switch and the user policy links. A streamer gets the
     * block list and the streamer links. The agent block runs last, so an account that is both
     * streamer and agent ends up with the block list hidden.
     */
    private fun forUser() {
        if (!isStreamer() && !isAgent) {
            binding.userDndCheckbox.visibility = View.VISIBLE
            binding.statusTxt.visibility = View.GONE
            binding.btnSwitch.visibility = View.GONE
            // The online label row is reused to label the DND checkbox for regular users.
            binding.onlineTv.text = getString(R.string.dnd_text)
            binding.userUrls.visibility = View.VISIBLE
            binding.streamerUrls.visibility = View.GONE
            binding.blockListBtn.visibility = View.GONE
        }
        if (isStreamer()) {
            binding.blockListBtn.visibility = View.VISIBLE
            binding.v3.visibility = View.VISIBLE
            binding.noLivestreamCallParentLayout.visibility = View.GONE
            binding.viewBelowNoLivestreamCall.visibility = View.GONE
            binding.userUrls.visibility = View.GONE
            binding.streamerUrls.visibility = View.VISIBLE
        }

        if (isAgent) {
            binding.blockListBtn.visibility = View.GONE
            binding.v1.visibility = View.GONE
        }
    }

    /**
     * Gives the base class its view binding; onCreate then sets binding.root as the content view.
     */
    override fun inflateLayout(layoutInflater: LayoutInflater): ActivitySettingsBinding {
        return ActivitySettingsBinding.inflate(layoutInflater)
    }

    /**
     * Must run before forUser and showViews, because both read the fields and role data filled
     * here.
     */
    private fun getSharedPrefValues() {
        bandwidthInfo = Gson().fromJson(
            SharedPref.getString(this, "INTERNET_BANDWIDTH_CONFIG"), BandwidthInfo::class.java
        )
        userSubscriptionExists = SharedPref.getBoolean(this, "USER_SUBSCRIPTION_EXISTS")
        termsAndConditionsUrl = SharedPref.getString(this, "TERMS_AND_CONDITIONS") ?: ""
        privacyPolicyUrl = SharedPref.getString(this, "PRIVACY_POLICY") ?: ""
        communityGuidelinesUrl = SharedPref.getString(this, "COMMUNITY_GUIDELINES") ?: ""
        pricingPolicyUrl = SharedPref.getString(this, "PRICING_POLICY") ?: ""
        complianceStatementUrl = SharedPref.getString(this, "COMPLIANCE_STATEMENT") ?: ""
        contentModerationPolicyUrl = SharedPref.getString(this, "CONTENT_MODERATION_POLICY") ?: ""

        firstRechargeDone = SharedPref.getBoolean(this, "FIRST_RECHARGE_DONE")
        isListViewTypeSelected = SharedPref.getBoolean(
            this@SettingsActivity, "LIST_VIEW_TYPE_SELECTED", true
        )
        // -1 marks "no stored choice". For example, a stored 2 gives grid, while nothing stored
        // falls back to App.listType.
        val currentListType = SharedPref.getInt(
            this@SettingsActivity, "CURRENT_LIST_VIEW_TYPE", -1
        )
        currentListViewType = if (currentListType == -1) {
            App.listType
        } else {
            currentListType
        }
    }

    /**
     * Uses 1 for list and 2 for grid. It updates the shared currentListViewType, the
     * CURRENT_LIST_VIEW_TYPE preference and the highlight of the chosen tile. Because it persists
     * every time, even the initial display from showViews writes the preference. View or resource
     * failures are caught and logged.
     */
    private fun handleListGridSelection(
        gridSelected: Boolean = false,
        refresh: Boolean = false
    ) {
        try {
            if (gridSelected) {
                binding.gridLay.setBackgroundResource(R.drawable.rounded_light_grey_bg)
                // A resource id of 0 removes the background, so only the selected tile keeps the
                // rounded highlight.
                binding.listLay.setBackgroundResource(0)
                binding.gridIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))
                binding.listIcon.setColorFilter(ContextCompat.getColor(this, R.color.black_70))
                SharedPref.setInt(this, "CURRENT_LIST_VIEW_TYPE", 2)
                currentListViewType = 2
            } else {
                binding.listLay.setBackgroundResource(R.drawable.rounded_light_grey_bg)
                binding.gridLay.setBackgroundResource(0)
                binding.listIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))
                binding.gridIcon.setColorFilter(ContextCompat.getColor(this, R.color.black_70))
                currentListViewType = 1
                SharedPref.setInt(this, "CURRENT_LIST_VIEW_TYPE", 1)
            }

        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Runs after the click has already flipped the switch, so isChecked is the state the user
     * asked for. Turning logging on without overlay permission reverts the switch and leaves the
     * outcome to the dialog callback.
     */
    private fun handleLogsSwitch() {
        if (binding.logsSwitch.isChecked) {
            if (Settings.canDrawOverlays(this)) {
                SharedPref.setBoolean(this, "LOGGING_ENABLED", true)
                App.loggingEnabled = true
                LogOverlayManager.initialize(this)
                LogOverlayManager.showFab()
            } else {
                binding.logsSwitch.isChecked = false
                DialogHelper.showReasonDialog(
                    this,
                    title = "",
                    description = "This will redirect you to overlay permission " +
                            "settings. Please make sure to search for " +
                            "${getString(R.string.app_name)} and enable it." +
                            "\nAre you sure you want to give the permission ?",
                    isTwoButtonRequired = true,
                    positiveBtnText = getString(R.string.yes),
                    negativeBtnText = getString(R.string.no),
                    orderCallback = OverlayPermissionDialogCallback(this)
                )
            }
        } else {
            SharedPref.setBoolean(this, "LOGGING_ENABLED", false)
            LogOverlayManager.hideFab()
            App.loggingEnabled = false
        }

    }

    /**
     * The coroutine is tied to lifecycleScope and is cancelled when the activity is destroyed.
     * onCreate starts it before any other setup.
     */
    private fun observeEvent() = lifecycleScope.launch { collectEvents() }

    /**
     * The lint suppression covers the logs switch touch listener, which consumes move events
     * without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun onClicks() {
        binding.back.setOnClickListener {
            finish()
        }

        binding.userDndCheckbox.setOnClickListener {
            // isChecked already holds the new value. Unchecking DND sends the user online at once,
            // while checking it needs confirmation.
            if (!binding.userDndCheckbox.isChecked) homeViewModel.goOnlineOrOffline(true)
            else {
                val description = if (isPaymentAppMode) {
                    "${getString(R.string.user_offline_message_payment_mode)}?"
                } else {
                    "${getString(R.string.user_offline_message)}?"
                }
                // The box is reset before the dialog opens, so it only becomes checked if the
                // confirmation callback turns it on.
                binding.userDndCheckbox.isChecked = false
                DialogHelper.showReasonDialog(
                    this,
                    title = "",
                    description = description,
                    isTwoButtonRequired = true,
                    positiveBtnText = getString(R.string.yes),
                    negativeBtnText = getString(R.string.no),
                    orderCallback = GoOfflineDialogCallback(this)
                )
            }
        }

        // Forwarded directly with the new checked state, with no confirmation step.
        binding.randomCallCheckbox.setOnClickListener {
            if (binding.randomCallCheckbox.isChecked) homeViewModel.setRandomCall(true)
            else homeViewModel.setRandomCall(false)
        }

        binding.activeSubscriptions.setOnClickListener {
            startActivity(
                Intent(
                    this, CommonWebViewActivity::class.java
                ).putExtra("screenType", "ACTIVE_SUBSCRIPTION")
            )
        }

        // Turning this option off applies immediately. Turning it on is reverted and routed
        // through a confirmation dialog, like the DND checkbox.
        binding.noLivestreamCallCheckbox.setOnClickListener {
            if (!binding.noLivestreamCallCheckbox.isChecked) homeViewModel.noCallsDuringLivestream(
                false
            )
            else {
                binding.noLivestreamCallCheckbox.isChecked = false
                DialogHelper.showReasonDialog(
                    this,
                    title = "",
                    description = "${getString(R.string.no_call_during_livestream)}?",
                    isTwoButtonRequired = true,
                    positiveBtnText = getString(R.string.yes),
                    negativeBtnText = getString(R.string.no),
                    orderCallback = NoLivestreamCallDialogCallback(this)
                )
            }
        }

        binding.onlyPremiumUserCallCheckbox.setOnClickListener {
            if (!binding.onlyPremiumUserCallCheckbox.isChecked) homeViewModel.onlyPremiumUserCall(
                isChecked = false
            )
            else {
                // Reset before confirmation, so declining or a failed dialog leaves the option
                // off.
                binding.onlyPremiumUserCallCheckbox.isChecked = false
                // Showing a fragment dialog after the activity state is saved throws. The catch
                // only logs, and the box stays unchecked.
                try {
                    ConfirmDialog.newInstance(
                        "इसे चालू करने से आपका कॉल फ्लो काफी कम हो सकता है, क्या आप फिर भी इसे चालू करना चाहते हैं?\n\nEnabling this" +
                                " can significantly reduce your call flow, Do you still want to enable?",
                        "Yes",
                        "No",
                        PremiumUserCallDialogCallback(this)
                    ).show(supportFragmentManager, "textToSpeechDialog")
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }

        binding.blockListBtn.setOnClickListener {
            startActivity(
                Intent(
                    this, BlockListActivity::class.java
                )
            )
        }

        binding.logOutBtn.setOnClickListener {
            homeViewModel.signOut(this)
        }

        // Each policy button opens WebViewActivity with the URL cached in getSharedPrefValues. An
        // absent preference yields an empty url extra.
        binding.privacyPolicyBtn.setOnClickListener {
            startActivity(
                Intent(
                    this, WebViewActivity::class.java
                ).putExtra("url", privacyPolicyUrl)
            )
        }

        binding.aboutUsBtn.setOnClickListener {
            startActivity(
                Intent(this, WebViewActivity::class.java).putExtra(
                    "url",
                    "https://company.example/"
                )
            )
        }

        binding.termsofUseBtn.setOnClickListener {
            startActivity(
                Intent(this, WebViewActivity::class.java).putExtra("url", termsAndConditionsUrl)
            )
        }

        binding.pricingPolicyBtn.setOnClickListener {
            startActivity(
                Intent(this, WebViewActivity::class.java).putExtra("url", pricingPolicyUrl)
            )
        }

        binding.communityGuidelines.setOnClickListener {
            startActivity(
                Intent(this, WebViewActivity::class.java).putExtra(
                    "url",
                    communityGuidelinesUrl
                )
            )
        }

        binding.complianceStatement.setOnClickListener {
            startActivity(
                Intent(this, WebViewActivity::class.java).putExtra(
                    "url",
                    complianceStatementUrl
                )
            )
        }

        binding.contentModerationPolicy.setOnClickListener {
            startActivity(
                Intent(this, WebViewActivity::class.java).putExtra(
                    "url",
                    contentModerationPolicyUrl
                )
            )
        }

        // The streamer documents come from string resources rather than preferences.
        binding.streamerCodeOfConduct.setOnClickListener {
            startActivity(
                Intent(this, WebViewActivity::class.java).putExtra(
                    "url", getString(R.string.streamer_code_of_conduct)
                )
            )
        }

        binding.streamerAgreement.setOnClickListener {
            startActivity(
                Intent(this, WebViewActivity::class.java).putExtra(
                    "url",
                    getString(R.string.streamer_agreement)
                )
            )
        }

        binding.searchBtn.setOnClickListener {
            startActivity(
                Intent(
                    this, SearchUserActivity::class.java
                )
            )
        }

        binding.deleteAccount.setOnClickListener {
            startActivity(Intent(this, AccountSettingsActivity::class.java))
        }

        // Opened through chatLauncher, whose result callback does nothing with the returned
        // result.
        binding.supportServiceBtn.setOnClickListener {
            chatLauncher.launch(
                Intent(this, SupportChatActivity::class.java)
            )
        }

        // Connectivity is checked before the loading dialog appears, so an offline tap only shows
        // a toast. An empty file path from the RTC manager means realUploadLog is not called.
        binding.uploadLog.setOnClickListener {
            if (!isConnected) {
                toast(getString(R.string.check_internet_connection))
                return@setOnClickListener
            }
            showLoadingDialog(
                this,
                "Uploading logs",
                "This will take few minutes."
            )
            rtcManager?.uploadLog { filePath ->
                if (filePath.isNotEmpty()) realUploadLog(this, filePath)
            }
        }

        binding.audioCallCheckbox.setOnClickListener {
            if (binding.audioCallCheckbox.isChecked) homeViewModel.setVoiceCallCheckBox(true)
            else homeViewModel.setVoiceCallCheckBox(false)
        }

        binding.ourPolicyBtn.setOnClickListener {
            isPolicyListVisible = !isPolicyListVisible
            // The arrow turns 180 degrees while the list is open and returns to 0 when it
            // collapses.
            if (isPolicyListVisible) {
                binding.dropDownIcon.rotation = 180f
            } else {
                binding.dropDownIcon.rotation = 0f
            }
            binding.policiesList.visibility = if (isPolicyListVisible) View.VISIBLE else View.GONE
        }

        binding.listLay.setOnClickListener {
            // Tapping the already active style returns early and writes nothing. Otherwise the
            // choice is marked as explicit so later visits use the stored type instead of
            // App.listType.
            if (currentListViewType == 1) return@setOnClickListener
            SharedPref.setBoolean(this, "LIST_VIEW_TYPE_SELECTED", true)
            handleListGridSelection(refresh = true)
        }

        binding.gridLay.setOnClickListener {
            if (currentListViewType == 2) return@setOnClickListener
            SharedPref.setBoolean(this, "LIST_VIEW_TYPE_SELECTED", true)
            handleListGridSelection(true, true)
        }

        // Swallow drag gestures so the switch only toggles on a tap
        binding.logsSwitch.setOnTouchListener { _, event -> event.action == MotionEvent.ACTION_MOVE }

        binding.logsSwitch.setOnClickListener { handleLogsSwitch() }

        binding.reportProblem.setOnClickListener {
            // The grievance URL is read at click time rather than cached with the other links.
            val url = SharedPref.getString(this, "GRIEVANCE_FORM_URL")
            startActivity(
                Intent(
                    this, WebViewActivity::class.java
                ).putExtra("url", url)
            )
        }

        // The age and city toggles forward their new checked state without confirmation.
        binding.ageBtn.setOnClickListener {
            if (binding.ageBtn.isChecked) homeViewModel.showAndHideAge(true)
            else homeViewModel.showAndHideAge(false)
        }
        binding.cityBtn.setOnClickListener {
            if (binding.cityBtn.isChecked) homeViewModel.showAndHideMyCity(true)
            else homeViewModel.showAndHideMyCity(false)
        }

    }

    /**
     * Copies the server-side flags from User onto the checkboxes. For streamers, the premium-only
     * call option and its divider appear only when rateControl is false, for example rateControl
     * true hides both. The online state is applied last.
     */
    fun setCheckBoxValues(user: User) {
        binding.randomCallCheckbox.isChecked = user.randomCalls
        binding.noLivestreamCallCheckbox.isChecked = user.noCallsDuringLivestream
        binding.onlyPremiumUserCallCheckbox.isChecked = user.onlyPremiumUsers
        if (isStreamer()) {
            binding.onlyPremiumUserCallParentLayout.visibility =
                if (!user.rateControl) View.VISIBLE else View.GONE
            binding.viewBelowOnlyPremiumCall.visibility =
                if (!user.rateControl) View.VISIBLE else View.GONE
        }
        showOnlineOrOfflineBtn(user.online)
    }

    /**
     * Builds a cancelable custom dialog whose text watcher receives the whole dialog binding. The
     * delete button calls deleteAccount without dismissing the dialog.
     */
    private fun showAccountDeleteConfirmDialog() {
        val deleteDialogBinding: DialogDeleteAccountBinding =
            DialogDeleteAccountBinding.inflate(LayoutInflater.from(this))
        val builder = AlertDialog.Builder(this).apply { setView(deleteDialogBinding.root) }
        builder.setCancelable(true)

        customDialog = builder.create()
        deleteDialogBinding.titleTextView.text =
            "This will delete your account permanently. You will not be able to recover any data. Type 'DELETE' to confirm."
        deleteDialogBinding.dialogIcon.setImageDrawable(
            ContextCompat.getDrawable(
                this, R.drawable.ic_video_play
            )
        )

        deleteDialogBinding.deleteEdt.addTextChangedListener(
            DeleteConfirmTextWatcher(
                deleteDialogBinding
            )
        )

        deleteDialogBinding.deleteButton.setOnClickListener {
            homeViewModel.deleteAccount()
        }


        deleteDialogBinding.closeIcon.setOnClickListener {
            customDialog?.dismiss()
        }
        // A transparent window background means only the custom layout's own background is drawn.
        customDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // An AlertDialog window carries these flags by default, which keeps the keyboard from
        // reaching an EditText in a custom view. Clearing them and requesting a visible soft input
        // state lets the confirmation field take typing right away.
        customDialog?.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        customDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        deleteDialogBinding.deleteEdt.requestFocus()
        customDialog?.show()
    }

    fun showAgeStatus(showAge: Boolean) {
        binding.ageBtn.isChecked = showAge
    }

    fun showCityStatus(showCity: Boolean) {
        binding.cityBtn.isChecked = showCity
    }

    /**
     * Streamers use the switch and a yes/no label, while other users use the DND checkbox, which
     * is the inverse of online. For example, online = false for a regular user checks DND.
     */
    fun showOnlineOrOfflineBtn(online: Boolean) {
        if (online) {
            if (isStreamer()) {
                binding.btnSwitch.isChecked = true
                binding.statusTxt.setText(R.string.yes)
            } else binding.userDndCheckbox.isChecked = false

        } else {
            if (isStreamer()) {
                binding.btnSwitch.isChecked = false
                binding.statusTxt.setText(R.string.no)
            } else binding.userDndCheckbox.isChecked = true
        }
    }

    /**
     * The search entry is shown only when the admin flag is true.
     */
    fun showSearchOption(taltavanAdmin: Boolean) {
        binding.searchBtn.visibility = if (taltavanAdmin) View.VISIBLE else View.GONE
    }

    fun showSupportServiceForUsers(metadata: Metadata) {
        // The non-null assertion throws a NullPointerException when metadata.user is null, before
        // the row is hidden.
        val details = metadata.user!!
        binding.supportServiceParent.visibility = View.GONE
    }

    private fun showViews() {
        // The logs switch row is shown only in development or HTTP-logging builds.
        binding.logsSwitchParent.visibility = if (App.isDevelopmentEnv || App.isHttpLoggingEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.showMyCityParent.visibility = if (isStreamer()) View.VISIBLE else View.GONE
        binding.hideMyAgeParent.visibility = if (isStreamer()) View.VISIBLE else View.GONE
        binding.activeSubscriptions.visibility =
            if (userSubscriptionExists) View.VISIBLE else View.GONE
        binding.viewBelowactiveSubscriptions.visibility =
            if (userSubscriptionExists) View.VISIBLE else View.GONE
        if (!isStreamer() && !isAgent) {
            // The style picker appears only for regular users outside the listed app variants, not
            // in payment mode, and after a first recharge.
            if (!isKandyApps && !isFixyApps && !isOdioApps && !isVliveApps && !isPaymentAppMode && firstRechargeDone) {
                binding.changeUiStyleParent.visibility = View.VISIBLE
                binding.v2.visibility = View.VISIBLE
            }
        }
        // With an explicit choice, the type already resolved in getSharedPrefValues decides.
        // Otherwise App.listType == 2 selects grid. For example, no explicit choice and
        // App.listType 2 highlights grid and stores 2.
        if (isListViewTypeSelected) {
            if (currentListViewType == 2) {
                handleListGridSelection(true)
            } else {
                handleListGridSelection()
            }
        } else {
            handleListGridSelection(App.listType == 2)
        }
        // The report-a-problem row and its divider are hidden whatever the stored grievance URL
        // is.
        binding.reportProblem.visibility = View.GONE
        binding.viewBelowReportAProblem.visibility = View.GONE
    }

    private fun versionInfo() {
        // Formats the version as, for example, name 1.2.3 and code 45 giving "v1.2.3 (45)".
        binding.versionInfo.text =
            "v${getVersionName(this)} (${
                getVersionCode(this)
            })"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(binding.root)
        if (isStreamer()) {
            // The manager type string is passed to the factory as is, and only streamers get a
            // manager.
            rtcManager = createManager(type = "ZEGO")
        }
        observeEvent()
        // Preferences are loaded before any visibility logic, and the click handlers are wired
        // after the views are shaped.
        getSharedPrefValues()
        forUser()
        showViews()
        onClicks()
        // Asks for fresh account details; the returned state is applied through setCheckBoxValues
        // and the other show* methods.
        homeViewModel.getUserDetails()
        versionInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the dialog here avoids leaking its window when the activity is destroyed
        // while it is open.
        customDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, for example after the user leaves the overlay
        // settings page through the system UI.
        checkForOverlayPermissionChange()
    }

    /**
     * Registered at construction time because registerForActivityResult must be called before the
     * activity starts. The empty callback discards the chat result.
     */
    var chatLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {}
}
