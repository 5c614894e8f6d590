/*
 * Shows a bottom sheet where the user picks an audio, video or priority video call with one
 * streamer, and shows the per-minute rates that apply to them. onViewCreated first wires the click
 * handlers, then parses the priority-call config from SharedPref, then fills in the rates and
 * button states. showValues reads the parsed config, so the config must be parsed before it runs.
 * Audio and video taps are passed back to the caller through the videoClick callback. Priority
 * taps go through balance checks, a disclaimer whose form depends on a stored show count, and a
 * permission request before CallActivity starts the call.
 */
package app.taltavan.ui.bottomsheet

import android.Manifest
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import app.taltavan.App
import app.taltavan.AnimRes
import app.taltavan.AppStyles
import app.taltavan.ColorRes
import app.taltavan.DrawableRes
import app.taltavan.StringRes
import app.taltavan.common.utils.CallType
import app.taltavan.common.utils.DialogClickListener
import app.taltavan.common.utils.helper_functions.DialogHelper
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.Balance
import app.taltavan.data.model.PriorityCallConfig
import app.taltavan.data.model.StreamerModel
import app.taltavan.ui.call.CallActivity
import app.taltavan.ui.dialog.RechargeDialog
import app.taltavan.ui.home.HomeConstants
import app.taltavan.ui.home.fragments.ChatTabFragment
import app.taltavan.databinding.CallTypeBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson

import timber.log.Timber

/**
 * The caller supplies its state through the secondary constructors. If the system recreates the
 * fragment through this no-argument constructor, every field keeps its default, and showValues
 * dismisses the sheet because streamerModel is null.
 */
class CallTypeBottomSheet() : BottomSheetDialogFragment() {

    private var listener: CallTypeListener? = null
    private var hasCommonLanguages = false
    /**
     * Loaded in showValues. While the first recharge is not done, it replaces the priced labels
     * with the plain "Audio Call" and "Video Call".
     */
    private var hideCallRate = false
    private lateinit var binding: CallTypeBinding
    /**
     * Parsed from SharedPref in handlePriorityCallVisibility. Read afterwards by showValues for
     * the priority label and by the priority click handler for the multiplier and minimum
     * duration.
     */
    private var priorityCallConfigModel: PriorityCallConfig? = null
    /**
     * Requested through ChatTabFragment.requestPermissionIfNeeded before any priority call is
     * started.
     */
    val permissions = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    /**
     * When true, showValues treats the user and the streamer as sharing a language, whatever the
     * stored language list holds.
     */
    var fromLanguageScreen: Boolean = false
    /**
     * Loaded in showValues. While false, audio and video taps open the recharge flow instead of
     * checking the streamer or starting a call.
     */
    private var firstRechargeDone: Boolean = false
    private var userBalance: Balance? = null
    private var streamerModel: StreamerModel? = null
    /**
     * Receives true for a video call and false for an audio call. The sheet dismisses itself right
     * after invoking it.
     */
    private var videoClick: (Boolean) -> Unit = {}
    /**
     * Invoked with true when a call is tapped before the first recharge is done.
     */
    private var openRechargeDialog: (Boolean) -> Unit = {}
    /**
     * AUDIO hides the video button, VIDEO hides the audio button, and the default AUDIO_VIDEO
     * shows both.
     */
    private var callType: CallType = CallType.AUDIO_VIDEO

    constructor(
        userBalance: Balance?,
        streamerModel: StreamerModel?,
        videoClick: (Boolean) -> Unit = {},
        openRechargeDialog: (Boolean) -> Unit = {}
    ) : this() {
        this.streamerModel = streamerModel
        this.videoClick = videoClick
        this.openRechargeDialog = openRechargeDialog
        this.userBalance = userBalance
    }

    /**
     * Same as the constructor above, but also restricts which call buttons showValues leaves
     * visible.
     */
    constructor(
        userBalance: Balance?,
        streamerModel: StreamerModel?,
        videoClick: (Boolean) -> Unit = {},
        openRechargeDialog: (Boolean) -> Unit = {},
        callType: CallType
    ) : this() {
        this.streamerModel = streamerModel
        this.videoClick = videoClick
        this.openRechargeDialog = openRechargeDialog
        this.userBalance = userBalance
        this.callType = callType
    }

    private fun getMessageString(streamerName: String?): String {
        val str = SpannableStringBuilder()
        str.append(streamerName)
        str.setSpan(
            StyleSpan(Typeface.BOLD), 0, streamerName?.length ?: 0,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return "It seems you and $str don't speak any common language. Do you still want to continue?"
    }

    fun getListener(): CallTypeListener? = null

    fun setListener(listener: CallTypeListener?) {
    }

    /**
     * Decides whether the priority-call row is shown. It must run before showValues, which reads
     * priorityCallConfigModel to build the priority rate text.
     */
    private fun handlePriorityCallVisibility() {

        val isPaymentAppMode =
            SharedPref.getBoolean(requireContext(), "IS_PAYMENT_APP_MODE")
        // In payment app mode the row is hidden and the config is not parsed, so
        // priorityCallConfigModel stays null and the priority label is never filled.
        if (isPaymentAppMode) {
            binding.priorityCallParentLayout.isVisible = false
            return
        }

        priorityCallConfigModel = Gson().fromJson(
            SharedPref.getString(
                requireContext(),
                "PRIORITY_CALL_CONFIG"
            ), PriorityCallConfig::class.java
        )
        // If the stored config is missing or parses to null, show falls back to false and the row
        // stays hidden.
        val show = priorityCallConfigModel?.enabledForUser
            ?: false
       binding.priorityCallParentLayout.isVisible = show

        if (show) {
            startButtonAnimation()
            streamerModel?.let {
                // Greys the priority button and its texts when the streamer is offline or not
                // busy. That matches the click handler, which only explains priority calls for
                // those streamers.
                if (it.online == false || it.busy == false) {
                   binding.priorityCallBtn.setCardBackgroundColor(
                        ContextCompat.getColor(requireContext(), ColorRes.grey_100)
                    )
                    binding.priorityCallRateText.setTextColor(
                        ContextCompat.getColor(requireContext(), ColorRes.black_50))

                    binding.priorityCallDesText.setTextColor(
                        ContextCompat.getColor(requireContext(), ColorRes.black_50))
                }
            }
        }
    }

    /**
     * Registers the handlers only. Fields such as firstRechargeDone are filled later by
     * showValues, which runs before any tap can happen.
     */
    private fun onClicks() {
        binding.videoCallBtn.setOnClickListener {
            streamerModel?.let {
                // Checks run in a fixed order: disabled video, missing first recharge, busy, then
                // offline. Only the first failing check reports to the user.
                if (it.videoCallEnabled == false) {
                    toast(getString(StringRes.videoCallDisabled))
                    return@setOnClickListener
                }
            }

            if (!firstRechargeDone) {
                openRechargeDialog.invoke(true)
                dismiss()
                return@setOnClickListener
            }

            streamerModel?.let {
                if (it.busy) {
                    toast("${it.name ?: "Streamer"} is busy")
                    return@setOnClickListener
                }
                // Admins pass the offline check, but not the busy check.
                if (!it.online && !HomeConstants.isAdmin()) {
                    toast("${it.name ?: "Streamer"} is offline")
                    return@setOnClickListener
                }

                val isVip = SharedPref.getBoolean(requireContext(), "IS_VIP", false)
                // VIP users are billed at vipCallRate and others at displayRate. A missing rate is
                // recorded as 0.0.
                val ratePerMinute = (if (isVip) {
                    streamerModel?.vipCallRate
                } else {
                    streamerModel?.displayRate
                }) ?: 0.0

                App.setLastCallRatePriceSeenByUser(ratePerMinute)
                onVideoCallClick()
            }
        }

        binding.priorityCallBtn.setOnClickListener {

            val balance = userBalance?.balance
            // Whole minutes by integer division: 180 seconds gives 3 and 90 seconds gives 1. With
            // no config the fallback of 1 second gives 0 minutes.
            val minimumDurationMin =
                (priorityCallConfigModel?.minimumDurationSeconds ?: 1) / 60
            val priorityRate = priorityCallConfigModel?.rateMultiplierUser ?: 0.0

            // A missing balance or a zero multiplier (including a missing config) aborts with a
            // toast and closes the sheet.
            if (balance == null || priorityRate == 0.0) {
                toast("Priority Call Failed")
                dismiss()
                return@setOnClickListener
            }

            val isVip = SharedPref.getBoolean(
                requireContext(),
                "IS_VIP", false
            )

            val ratePerMinute = (if (isVip) {
                streamerModel?.vipCallRate
            } else {
                streamerModel?.displayRate
            }) ?: 0.0

            App.setLastCallRatePriceSeenByUser(ratePerMinute)

            // Worked example: displayRate 20 and multiplier 1.5 give 30 per minute. With a
            // 3-minute minimum, minimumDueAmount is 90.
            val priorityPerRatePerMinute =
                ratePerMinute * priorityRate
            val minimumDueAmount =
                minimumDurationMin * priorityPerRatePerMinute

            val messageString =
                "You will be charged upfront for $minimumDurationMin minutes at a rate of ${formatByNumberRupee(
                    priorityPerRatePerMinute
                )}/min. If you disconnect the call before $minimumDurationMin minutes, the full amount of ${
                    formatByNumberRupee(
                        minimumDueAmount
                    )
                } will still be charged.\n" +
                        "Are you sure you want to continue?"

            val busyMessageString =
                "You can connect to busy streamers using priority call.\n" +
                        "Charges will be upfront for $minimumDurationMin minutes at a rate of ${
                            formatByNumberRupee(
                                priorityPerRatePerMinute
                            )
                        }/min. " +
                        "If you disconnect the call before $minimumDurationMin minutes, the full amount of ${
                            formatByNumberRupee(
                                minimumDueAmount
                            )
                        } " +
                        "will still be charged."

            val currentStreamer = streamerModel
            // For a streamer who is not busy or is offline, only the explanatory dialog is shown
            // and no call starts. The charge path runs for busy, online streamers, or when no
            // streamer model is set.
            if (currentStreamer != null && (currentStreamer.busy == false || currentStreamer.online == false)) {
                DialogHelper.showReasonDialog(
                    requireContext(),
                    "Priority Call !",
                     busyMessageString,
                    true, "Got it", "",
                    DialogClickListener { _, _ ->
                    })

            } else {
                // The balance must be strictly greater than the upfront amount. With the example
                // above, a balance of exactly 90 goes to the recharge branch.
                balance?.let { balance ->
                    if (balance > minimumDueAmount) {
                        //Show Care full message & charges may apply
                        //Continue with call
                        val shownCount = SharedPref.getInt(
                            requireContext(),
                            "PRIORITY_CALL_DISCLAIMER_DIALOG_SHOW_COUNT",
                            1
                        )

                        // The stored count defaults to 1. At 1 the user must type OK, and that
                        // dialog stores 2. At 2 and 3 a plain disclaimer is shown, and its
                        // callback adds one. From 4 on, the call starts without a disclaimer.
                        when {
                            shownCount == 1 -> {
                                //Ask them to type "OK" to continue
                                showPriorityCallFirstConfirmationDialog(
                                    messageString, isVip, priorityCallConfigModel
                                )
                            }
                            shownCount <= 3 -> {
                                DialogHelper.showReasonDialog(
                                    requireContext(),
                                    "",
                                    messageString,
                                    true
                                ) {
                                    // The count is raised only inside the dialog callback, so a
                                    // disclaimer dismissed without that callback is shown again
                                    // next time.
                                    SharedPref.setInt(
                                        requireContext(),
                                        "PRIORITY_CALL_DISCLAIMER_DIALOG_SHOW_COUNT",
                                        shownCount + 1
                                    )
                                    ChatTabFragment.requestPermissionIfNeeded(
                                        requireContext(),
                                        requireActivity(),
                                        permissions,
                                        onPermissionsGranted = { _, _, _ ->
                                            streamerModel?.let { streamer ->
                                                CallActivity.userPriorityCall(
                                                    requireActivity(),
                                                    streamer,
                                                    priorityCallConfigModel = priorityCallConfigModel,
                                                    isVip = isVip
                                                )
                                            }
                                        }
                                    )
                                }

                            }
                            else -> {
                                ChatTabFragment.requestPermissionIfNeeded(
                                    requireContext(),
                                    requireActivity(),
                                    permissions,
                                    onPermissionsGranted = { _, _, _ ->
                                        streamerModel?.let { streamer ->
                                            CallActivity.userPriorityCall(
                                                requireActivity(),
                                                streamer,
                                                priorityCallConfigModel = priorityCallConfigModel,
                                                isVip = isVip
                                            )
                                        }
                                    }
                                )
                            }
                        }

                    } else {
                        //Show recharge dialog
                        try {
                            // The recharge message is filled with the minimum minutes and the
                            // formatted upfront amount, for example 3 and 90.
                            val msg = String.format(
                                getString(StringRes.recharge_message_with_rate_min_minute),
                                minimumDurationMin.toString(),
                                formatByNumberRupee(minimumDueAmount)
                            )

                            // The dialog is attached to this sheet's childFragmentManager, so it
                            // lives as a child of the bottom sheet.
                            val rechargeDialog = RechargeDialog(msg, "",
                                {}, {}, {}, true.not(), false)
                            rechargeDialog.isCancelable = true
                            if (rechargeDialog.isAdded || rechargeDialog.isVisible)
                                return@let
                            rechargeDialog.show(
                                childFragmentManager,
                                "RechargeDialog"
                            )

                        }catch (e: Exception){
                            // Any failure while building or showing the recharge dialog is only
                            // logged, and the sheet stays open.
                            Timber.d("Error: $e")
                        }

                    }
                }
            }

        }

        binding.audioCallBtn.setOnClickListener {
            streamerModel?.let {
                // Mirrors the video handler, but bills VIP users at audioVipRate and others at
                // audioUserRate, and passes false to videoClick.
                if (it.audioCallEnabled == false) {
                    toast(getString(StringRes.audioCallDisabled))
                    return@setOnClickListener
                }
            }

            if (!firstRechargeDone) {
                openRechargeDialog.invoke(true)
                dismiss()
                return@setOnClickListener
            }

            streamerModel?.let {
                if (it.busy) {
                    toast("${it.name ?: "Streamer"} is busy")
                    return@setOnClickListener
                }
                if (!it.online && !HomeConstants.isAdmin()) {
                    toast("${it.name ?: "Streamer"} is offline")
                    return@setOnClickListener
                }

                val isVip = SharedPref.getBoolean(requireContext(), "IS_VIP", false)
                val ratePerMinute = (if (isVip) {
                    streamerModel?.audioVipRate
                } else {
                    streamerModel?.audioUserRate
                }) ?: 0.0

                App.setLastCallRatePriceSeenByUser(ratePerMinute)
                onAudioCallClick()
            }
        }

        binding.close.setOnClickListener {
            dismiss()
        }
    }

    /**
     * First-time priority disclaimer. The Continue button stays disabled until the user types OK.
     */
    private fun showPriorityCallFirstConfirmationDialog(
        message: String,
        isVip: Boolean,
        priorityCallConfigModel: PriorityCallConfig?
    ) {
        // setPadding takes raw pixels, so the padding does not scale with screen density.
        val builder = AlertDialog.Builder(requireContext())
        val input = EditText(requireContext()).apply {
            hint = "Type 'OK' to continue"
            background = ContextCompat.getDrawable(context, DrawableRes.outline_bg)
            setPadding(32, 24, 32, 24)
            gravity = Gravity.CENTER
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }

        builder.setTitle("Note: ")
        builder.setMessage(message)
        builder.setView(input)
        builder.setCancelable(false)

        // A null listener here still creates the button. A listener is attached to the button
        // itself after show(), so the dialog does not close on its own when Continue is tapped.
        builder.setPositiveButton("Continue", null) // Override later
        builder.setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }

        val dialog = builder.create()

        // Ensure keyboard focuses input
        dialog.setOnShowListener {
            input.requestFocus()
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }

        // AlertDialog creates its buttons when it is shown, so getButton is called only after
        // show().
        dialog.show()

        // Enable button only if "OK" is typed
        val continueButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
            isEnabled = false
        }

        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed and lowercased, so " Ok " also enables Continue.
                val text = s?.toString()?.trim()?.lowercase()
                continueButton.isEnabled = text == "ok"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        continueButton.setOnClickListener {
            // Stores 2 so that the next priority tap uses the plain disclaimer instead of this
            // typed confirmation.
            SharedPref.setInt(
                requireContext(),
                "PRIORITY_CALL_DISCLAIMER_DIALOG_SHOW_COUNT",
                2
            )

            ChatTabFragment.requestPermissionIfNeeded(
                requireContext(),
                requireActivity(),
                permissions,
                onPermissionsGranted = { _, _, _ ->
                    streamerModel?.let { streamer ->
                        CallActivity.userPriorityCall(
                            requireActivity(),
                            streamer,
                            priorityCallConfigModel = priorityCallConfigModel,
                            isVip = isVip
                        )
                    }
                }
            )

            dialog.dismiss()
        }
    }

    /**
     * Both call handlers hand the choice to the caller and close the sheet. The call itself is
     * started by the videoClick callback.
     */
    private fun onAudioCallClick() {
        videoClick.invoke(false)
        dismiss()
    }

    private fun onVideoCallClick() {
        videoClick.invoke(true)
        dismiss()
    }

    /**
     * Fills in the labels, colours and visibility of every button from the streamer model and the
     * stored user flags. With no streamer model, it closes the sheet at once.
     */
    private fun showValues() {
        if (streamerModel == null) {
            dismiss()
            return
        }
        val userLanguages =
            SharedPref.getStrings(requireContext(), "USER_LANGUAGES")

        hasCommonLanguages = streamerModel?.hasCommonLanguages(userLanguages!!) ?: false
        // Coming from the language screen overrides the computed language match.
        if (fromLanguageScreen)
            hasCommonLanguages = true

        Timber.e("userLanguages $userLanguages")
        Timber.e("hasCommonLanguages $hasCommonLanguages")

        firstRechargeDone = SharedPref.getBoolean(requireContext(), "FIRST_RECHARGE_DONE")
        hideCallRate = SharedPref.getBoolean(requireContext(), "HIDE_CALL_RATE")

        val disclaimer = SharedPref.getString(requireContext(), "DISCLAIMER_TEXT")
        val disclaimerTxt = "Note: $disclaimer"

        // The "Note:" prefix is bolded through showMessageText. An empty disclaimer leaves the
        // layout's default text.
        if (!disclaimer.isNullOrEmpty()) {
            binding.intTxt.text = showMessageText(disclaimerTxt, "Note:")
        }

        val isVip =
            SharedPref.getBoolean(requireContext(), "IS_VIP")

        val isAudioVipRateAvailable = streamerModel?.audioVipRate ?: 0.0 <
                (streamerModel?.audioUserRate ?: 0.0)

        val isVideoVipRateAvailable = streamerModel?.vipCallRate ?: 0.0 <
                (streamerModel?.displayRate ?: 0.0)


        streamerModel?.let {
            binding.audioCallBtn.setCardBackgroundColor(
                ContextCompat.getColor(requireContext(), ColorRes.colorPrimary)
            )
            binding.audioCallText.setTextColor(
                ContextCompat.getColor(requireContext(), ColorRes.white)
            )

            if (isVip) {
                binding.audioCallVipText.setTextColor(
                    ContextCompat.getColor(requireContext(), ColorRes.white)
                )
            }

            binding.blockLogo.isVisible = false

            var videoRate = it.displayRate
            var audioRate = it.audioUserRate

            // When the VIP line applies, it shows the regular rate, and the main audio label then
            // switches to the VIP rate.
            if (isVip && isAudioVipRateAvailable) {
                binding.audioCallVipText.text = "Audio @ ${formatByNumberRupee(audioRate)}/min"
                binding.audioCallVipText.isVisible = true
                binding.promotionalVideoCallText.isVisible = false

                audioRate = it.audioVipRate
            }

            if (isVip && isVideoVipRateAvailable) {
                binding.videoCallVipText.text = "Video @ ${formatByNumberRupee(videoRate)}/min"
                binding.videoCallVipText.isVisible = true
                binding.promotionalVideoCallText.isVisible = false

                videoRate = it.vipCallRate


            }

            // The label uses the multiplier times vipCallRate for VIP users and times displayRate
            // for others. The minimum duration is shown in whole minutes, so 150 seconds shows as
            // 2.
            priorityCallConfigModel?.let { config ->
                val priorityCallVideoRateText = if (isVip)
                    "Priority Video Call @ ${formatByNumberRupee(config.rateMultiplierUser * it.vipCallRate)}/min"
                else
                    "Priority Video Call @ ${formatByNumberRupee(it.displayRate * config.rateMultiplierUser)}/min"
                binding.priorityCallDesText.text = "( Minimum call duration: ${config.minimumDurationSeconds / 60} minutes )"
                binding.priorityCallRateText.text = priorityCallVideoRateText
            }


            var audioText =
                "Audio @ ${formatByNumberRupee(audioRate)}/min"
            var videoText =
                "Video @ ${formatByNumberRupee(videoRate)}/min"

            // Done before the free-trial and promotional checks, so those can still overwrite the
            // video label with their own text.
            if (hideCallRate && firstRechargeDone.not()) {
                audioText = "Audio Call"
                videoText = "Video Call"
            }

            if (it.freeTrial) {
                binding.oneMinuteTxt.isVisible = true
                binding.videoCallVipText.isVisible = false
                binding.shineRL.isVisible = true
                binding.videoCallBtn.setCardBackgroundColor(
                    ContextCompat.getColor(requireContext(), ColorRes.red)
                )
                shineAnimation()

                videoText = "Free video call"
            } else {
                // For a promotional streamer, the secondary line shows the normal VIP or current
                // rate and the main label shows promotionalUserRate. The secondary line appears
                // only when isVideoVipRateAvailable is true.
                if (it.promotionalEnabled == true) {
                    binding.promotionalVideoCallText.text =
                        "Video @ ${formatByNumberRupee(if (isVip) it.vipCallRate else videoRate)}/min"
                    videoText = "Video @ ${formatByNumberRupee(it.promotionalUserRate)}/min"

                    binding.videoCallVipText.isVisible = false
                    binding.promotionalVideoCallText.isVisible = isVideoVipRateAvailable
                    binding.shineRL.isVisible = true
                    shineAnimation()
                } else {
                    binding.oneMinuteTxt.isVisible = false
                    binding.shineRL.isVisible = false
                    binding.videoCallBtn.setCardBackgroundColor(
                        ContextCompat.getColor(requireContext(), ColorRes.colorPrimary)
                    )
                }
            }

            binding.audioCallText.text = audioText
            binding.videoCallText.text = videoText

            if (!it.busy && it.online) {
            }

            // A disabled call type is greyed out but keeps its label. Its click handler then shows
            // a toast instead of calling.
            if (it.audioCallEnabled==false){
                binding.audioCallBtn.setCardBackgroundColor(ContextCompat.getColor(requireContext(), ColorRes.grey_100))
                binding.audioCallText.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.black_50))
                binding.audioCallLogo.imageTintList=
                    ColorStateList.valueOf(ContextCompat.getColor(binding.audioCallLogo.context,
                        ColorRes.grey_500))

                // The VIP line gets a strikethrough background only when a VIP discount exists,
                // that is, when the user rate is above the VIP rate.
                if (isVip && it.audioUserRate>it.audioVipRate){
                    binding.audioCallVipText.setTextColor(
                        ContextCompat.getColor(requireContext(), ColorRes.black_50))
                    binding.audioCallVipText.background=
                        ContextCompat.getDrawable(requireContext(), DrawableRes.strikethrough_black)
                }
            }

            if (it.videoCallEnabled==false){
                binding.videoCallBtn.setCardBackgroundColor(ContextCompat.getColor(requireContext(), ColorRes.grey_100))
                binding.videoCallText.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.black_50))
                binding.videoCallLogo.imageTintList=
                    ColorStateList.valueOf(ContextCompat.getColor(binding.videoCallLogo.context,
                        ColorRes.grey_500))

                if (isVip && it.displayRate>it.vipCallRate){
                    binding.videoCallVipText.setTextColor(
                        ContextCompat.getColor(requireContext(), ColorRes.black_50))
                    binding.videoCallVipText.background=
                        ContextCompat.getDrawable(requireContext(), DrawableRes.strikethrough_black)
                }
            }

            // Runs last, so it hides a button even after the steps above have styled it.
            if (callType == CallType.VIDEO) {
                binding.audioCallBtn.visibility = View.GONE
            }

            if (callType == CallType.AUDIO) {
                binding.videoCallBtnParent.visibility = View.GONE
            }

        }
    }

    /**
     * Pulses the priority button by scaling both axes between 1.1 and 1 every second, without end.
     * Animation.INFINITE (-1) and Animation.REVERSE (2) have the same values as the ValueAnimator
     * constants that ObjectAnimator reads.
     */
    private fun startButtonAnimation() {
        val priorityButton = binding.priorityCallBtn
        try {

            // Pulse animation (scale up and down continuously)
            val pulseAnimator = ObjectAnimator.ofFloat(
               priorityButton, "scaleX", 1.1f, 1f
            ).apply {
                duration = 1000
                repeatCount = Animation.INFINITE
                repeatMode = Animation.REVERSE
                interpolator = LinearInterpolator()
            }

            val pulseAnimatorY = ObjectAnimator.ofFloat(priorityButton, "scaleY", 1.1f, 1f).apply {
                duration = 1000
                repeatCount = Animation.INFINITE
                repeatMode = Animation.REVERSE
                interpolator = LinearInterpolator()
            }

            // Start the animation
            pulseAnimator.start()
            pulseAnimatorY.start()

        } catch (e: Exception){
            // A failed animation is logged, and the button stays at its normal size.
            Timber.e(e)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the app's bottom sheet theme. This must happen in onCreate, before the dialog is
        // created.
        setStyle(STYLE_NORMAL, AppStyles.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = CallTypeBinding.inflate(inflater, container, false)
        // The soft input mode and the show listener are set on the dialog the framework has
        // already created for this fragment.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Expand the sheet fully once it is shown
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // Expands the sheet fully when it appears, so all call buttons are visible without
            // dragging.
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handlers first, then the config parse, then the values. showValues depends on
        // priorityCallConfigModel having been set.
        onClicks()
        handlePriorityCallVisibility()
        showValues()

    }

    /**
     * Loops the left_right animation on the shine view by restarting it whenever it ends. If
     * loading fails, the shine container is hidden.
     */
    private fun shineAnimation() {
        val shineView = binding.shine
        try {
            val animation = AnimationUtils.loadAnimation(requireContext(), AnimRes.left_right)
            shineView.startAnimation(animation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    shineView.startAnimation(animation)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        } catch (e: Exception) {
            Timber.e("Error: $e")
            binding.shineRL.isVisible = false
        }
    }

    /**
     * Colours each given substring black and makes it bold, at its first occurrence only. Example:
     * for "Note: text" with "Note:", indexes 0 to 5 are styled. A substring that is not found
     * (indexOf gives -1) is skipped.
     */
    private fun showMessageText(msg: String, vararg formatText: String): SpannableString {
        try {
            val wordToSpan = SpannableString(msg)
            var formatStartIndex: Int
            var formatEndIndex: Int

            for (ft in formatText) {
                formatStartIndex = msg.indexOf(ft)
                formatEndIndex = formatStartIndex + ft.length

                if (formatStartIndex >= 0 && formatEndIndex <= msg.length) {
                    wordToSpan.setSpan(
                        ForegroundColorSpan(Color.BLACK),
                        formatStartIndex,
                        formatEndIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    wordToSpan.setSpan(
                        StyleSpan(Typeface.BOLD),
                        formatStartIndex,
                        formatEndIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            return wordToSpan
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when styling threw. The message is returned with no spans.
        return SpannableString(msg)
    }
}
