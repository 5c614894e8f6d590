package app.taltavan.ui.call

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.databinding.ActivityCallBinding
import app.taltavan.databinding.PriceSurgeDialogBinding
import app.taltavan.service.LiveStreamingService
import app.taltavan.ui.home.HomeActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.techiness.progressdialoglibrary.ProgressDialog
import dagger.hilt.android.internal.managers.ActivityComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import rtc.RtcManager

/**
 * The ringing screen of a call placed by this user: asks the server to start the call of the
 * kind the extras name, shows the peer and the rate, warns of a price surge, polls the call's
 * details until the peer answers (then opens the RTC screen), and gives up after 30 s.
 */
class CallActivity : HiltCallActivity() {
    val viewModel: CallViewModel by ViewModelLazy(
        CallViewModel::class, ViewModelStoreGetter(this), ViewModelFactoryGetter(this), CallCreationExtrasProvider(null, this)
    )

    var _binding: ActivityCallBinding? = null
    val binding: ActivityCallBinding get() = _binding!!

    var mHangupBtn: View? = null
    var caller: String? = "USER"
    var userId: String = ""
    var videoId: Long = -1L
    var mChannel: String? = null
    var sendInfo = false
    var shown = true
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    lateinit var progressDialog: ProgressDialog

    @JvmField
    var priceSurgeTimerFinished = false

    @JvmField
    var sdkInitialized = false

    private var callType = "VIDEO"
    private var priceSurgeShown = false
    private var screenChanged = false
    private var rtcManager: RtcManager? = null

    override fun createComponentManager(): ActivityComponentManager = AppActivityComponentManager(this)

    /** Plain view models: this build generates no Hilt view-model factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = SavedStateViewModelFactory(application, this, intent?.extras)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        _binding = ActivityCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            ScreenWakeHelper.turnScreenOnCall(this)
            ScreenWakeHelper.showOverLockCall(this)
        }
        userId = App.getInstance().component.userId()
        caller = intent.getStringExtra("KEY_CALLER") ?: "USER"
        callType = intent.getStringExtra("KEY_CALL_TYPE") ?: "VIDEO"
        progressDialog = ConnectingDialogFactory(this).invoke()
        mHangupBtn = binding.hangupBtn
        mHangupBtn?.setOnClickListener { hangUp() }
        intent.getStringExtra("NAME")?.let { binding.name.text = it }
        intent.getStringExtra("PROFILE")?.let { Glide.with(this).load(it).into(binding.peerImage) }

        val kind = intent.getStringExtra(KEY_CALL_KIND) ?: KIND_NORMAL
        viewModel.caller = caller
        viewModel.isFreeTrial = kind == KIND_FREE_TRIAL
        viewModel.isPromotional = kind == KIND_PROMOTIONAL
        viewModel.isRandom = kind == KIND_RANDOM || kind == KIND_GODDESS || kind == KIND_FREE_CARD
        viewModel.isPriorityCall = kind == KIND_PRIORITY

        lifecycleScope.launch { CallActivityLifecycleCollector(this@CallActivity).run() }
        scope.launch { runCallTimeout(Ref.IntRef()) }
        if (bundle == null) startCall(kind)
    }

    private fun startCall(kind: String) {
        val opponentId = intent.getLongExtra(KEY_OPPONENT_ID, -1L)
        val livestreamId = intent.getLongExtra(KEY_LIVESTREAM_ID, -1L).takeIf { it != -1L }
        when (kind) {
            KIND_FREE_TRIAL -> viewModel.startFreeTrialVideoCall(opponentId, livestreamId)
            KIND_PROMOTIONAL -> viewModel.startPromotionalVideoCall(opponentId, livestreamId)
            KIND_RANDOM -> viewModel.startRandomMatchVideoCall()
            KIND_GODDESS -> viewModel.startGoddessVideoCall()
            KIND_FREE_CARD -> viewModel.startFreeCardVideoCall(intent.getLongExtra(KEY_CARD_ID, -1L))
            else -> viewModel.startVideoCall(opponentId, livestreamId)
        }
    }

    /** Hang up while ringing: the call is cancelled on the server, then the screen closes. */
    private fun hangUp() {
        if (videoId == -1L) {
            closeScreenOrFinish()
        } else {
            viewModel.cancelVideoCall(videoId)
        }
    }

    /** Closes the call screen; as the task's root it leaves the user on the home screen. */
    fun closeScreen() {
        startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }

    /**
     * A REAL call priced above the rate the user last saw asks first: the dialog holds the call
     * for 12 s; continuing (or letting the time run out) lets it through, cancelling ends it.
     */
    fun checkPriceSurgeAndShowAlert(data: VideoDetailModel) {
        if (priceSurgeShown || isStreamer || data.callType != "REAL" || data.rate <= App.lastCallRatePriceSeenByUser) return
        priceSurgeShown = true
        val dialogBinding = PriceSurgeDialogBinding.inflate(layoutInflater)
        dialogBinding.dialogMessage.text = getString(R.string.price_surge_message, data.rate.formatByNumberRupee())
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).setCancelable(false).create()
        val timer = Ref.ObjectRef<PriceSurgeTimer>()
        timer.element = PriceSurgeTimer(dialogBinding, this, dialog)
        dialogBinding.btnContinue.setOnClickListener(DialogClickListener(this, timer, dialog, 0))
        dialogBinding.btnCancelCall.setOnClickListener(DialogClickListener(this, timer, dialog, 1))
        dialog.show()
        timer.element.start()
    }

    /** Starts the call's RTC engine once (again when forced: a live stream's engine is replaced). */
    fun initRtcSDK(provider: String, force: Boolean) {
        if (rtcManager != null && !force) return
        if (force) RtcManager.current?.destroy()
        val manager = RtcManager.create(provider)
        rtcManager = manager
        RtcManager.current = manager
        manager.init(this, RtcSdkInitCallback(this, null, provider))
    }

    /** The server would not place the call: its reason, then the screen closes. */
    fun showFailedReason(reason: String, data: VideoDetailModel) {
        scope.cancel()
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.video_call_failed))
            .setMessage(reason)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ -> closeScreenOrFinish() }
            .show()
    }

    /** The peer answered: "Connecting..." then the RTC screen, once. */
    fun onCallerJoin(value: VideoDetailSuccess) {
        val data = value.data
        // The bot answers at once; a streamer has to join first.
        if (screenChanged || !sdkInitialized || !(data.streamerJoined || viewModel.isBot)) return
        screenChanged = true
        scope.cancel()
        progressDialog.show()
        val channel = data.agoraChannelName ?: mChannel ?: ""
        if (viewModel.isPriorityCall) {
            lifecycleScope.launch { handlePriorityCallChangesTask(channel, data, Ref.ObjectRef<String>().apply { element = callType }) }
        } else {
            binding.root.post(ProgressDismissLambda(this, channel, data, callType))
        }
    }

    /** A live stream this streamer was running ends when a call takes over. */
    fun handleLiveIfLiveStreaming() {
        if (LiveStreamingService.isLiveStreamingRunning()) {
            stopService(Intent(this, LiveStreamingService::class.java))
        }
    }

    /** A priority call opens its RTC screen the same way, once the connecting dialog is gone. */
    suspend fun handlePriorityCallChanges(call: String?, details: VideoDetailModel?, type: String?) {
        if (call == null || details == null || type == null) return
        if (progressDialog.isShowing) progressDialog.dismiss()
        handleScreenChange(call, details, type)
    }

    fun handleScreenChange(call: String, model: VideoDetailModel, callType: String) {
        if (viewModel.isBot) {
            startActivity(Intent(this, BotCallActivity::class.java).putExtra(" FCM_DATA", Gson().toJson(model)))
            finish()
            return
        }
        gotoVideoActivity(call, "", model.id, model, caller, callType)
    }

    override fun onDestroy() {
        scope.cancel()
        if (progressDialog.isShowing) progressDialog.dismiss()
        _binding = null
        super.onDestroy()
    }

    companion object {
        const val KEY_OPPONENT_ID = "OPPONENT_ID"
        const val KEY_LIVESTREAM_ID = "LIVESTREAM_ID"
        const val KEY_CARD_ID = "CARD_ID"
        const val KEY_CALL_KIND = "CALL_KIND"
        const val KIND_NORMAL = "NORMAL"
        const val KIND_FREE_TRIAL = "FREE_TRIAL"
        const val KIND_PROMOTIONAL = "PROMOTIONAL"
        const val KIND_RANDOM = "RANDOM"
        const val KIND_GODDESS = "GODDESS"
        const val KIND_FREE_CARD = "FREE_CARD"
        const val KIND_PRIORITY = "PRIORITY"

        /** Continue on the price-surge dialog: the new rate is the one the user has now seen. */
        fun onDialogPrimaryClick(activity: CallActivity, timer: Ref.ObjectRef<*>, dialog: AlertDialog, view: View?) {
            (timer.element as? PriceSurgeTimer)?.cancel()
            activity.viewModel.videoDetails?.let { App.setLastCallRatePriceSeenByUser(it.rate) }
            activity.priceSurgeTimerFinished = true
            dialog.dismiss()
        }

        /** Cancel on the price-surge dialog: the call is cancelled on the server. */
        fun onDialogSecondaryClick(activity: CallActivity, timer: Ref.ObjectRef<*>, dialog: AlertDialog, view: View?) {
            (timer.element as? PriceSurgeTimer)?.cancel()
            dialog.dismiss()
            activity.hangUp()
        }

        private fun intent(context: Context, opponentId: Long, kind: String, callType: String) =
            Intent(context, CallActivity::class.java)
                .putExtra(KEY_OPPONENT_ID, opponentId)
                .putExtra(KEY_CALL_KIND, kind)
                .putExtra("KEY_CALLER", "USER")
                .putExtra("KEY_CALL_TYPE", callType)

        private fun Intent.forStreamer(streamer: StreamerModel): Intent =
            putExtra("NAME", streamer.name).putExtra("PROFILE", streamer.getProfile())

        /** Calls a user or streamer from their profile. */
        fun userCall(context: Context, userId: Long, profilePic: String?, name: String?, userRole: app.taltavan.common.utils.UserRole) {
            context.startActivity(
                intent(context, userId, KIND_NORMAL, "VIDEO").putExtra("NAME", name).putExtra("PROFILE", profilePic)
                    .putExtra("ROLE", userRole.name)
            )
        }

        /**
         * Calls a streamer from a list at its rate; the rate shown there (promotional, VIP or display)
         * is kept as the one the user saw. A streamer on a promotion takes a promotional video call.
         */
        fun userCall(context: Context, streamer: StreamerModel, isVip: Boolean = false, callType: String = "VIDEO") {
            val kind = if (callType == "VIDEO" && streamer.promotionalEnabled == true) KIND_PROMOTIONAL else KIND_NORMAL
            App.setLastCallRatePriceSeenByUser(
                if (kind == KIND_PROMOTIONAL) streamer.promotionalUserRate else if (isVip) streamer.vipCallRate else streamer.displayRate
            )
            context.startActivity(intent(context, streamer.id, kind, callType).forStreamer(streamer).putExtra("IS_VIP", isVip))
        }

        /**
         * A random match: the server picks a free streamer (or its bot when none is free); a goddess
         * or a free-card call (the card cardId) is matched the same way.
         */
        fun userRandomCall(context: Context, kind: String = KIND_RANDOM, cardId: Long = -1L) {
            context.startActivity(intent(context, -1L, kind, "VIDEO").putExtra(KEY_CARD_ID, cardId))
        }

        /** The streamer's free trial call: no rate is charged. */
        fun userFreeTrialCall(context: Context, streamer: StreamerModel) {
            context.startActivity(intent(context, streamer.id, KIND_FREE_TRIAL, "VIDEO").forStreamer(streamer))
        }

        /** A priority call, on the terms of the config the call-type sheet shows. */
        fun userPriorityCall(context: Context, streamer: StreamerModel, priorityCallConfigModel: Any?, isVip: Boolean = false) {
            context.startActivity(
                intent(context, streamer.id, KIND_PRIORITY, "VIDEO").forStreamer(streamer).putExtra("IS_VIP", isVip)
                    .putExtra("PRIORITY_CONFIG", Gson().toJson(priorityCallConfigModel))
            )
        }
    }
}
