/*
 * Runs a call screen on an RtcManager engine. onCreate reads the launching intent and the push
 * JSON into the shared CallViewModel, reuses or creates the engine, registers the push receiver,
 * starts the coroutines for pings, chat, retries, connectivity and preview switches, and posts
 * ZegoCallTask, which calls initVideo to join the room once the views exist. Engine callbacks
 * arrive through RoomEvents, and dialogs are opened by receivers and collectors calling the public
 * methods. endCall ends the call on the server and finishes. onDestroy releases the engine only
 * when the activity is finishing. The companion's weak reference and pipOn let other code close a
 * screen that is in picture-in-picture.
 */
package app.taltavan.ui.call

import app.taltavan.ui.livestreaming.bottomsheet.GameRequestBottomSheet
import app.taltavan.ui.livestreaming.bottomsheet.GameRequestListener
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.taltavan.App
import app.taltavan.R
import app.taltavan.adapters.MessageAdapter
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.GiftRequestModel
import app.taltavan.data.model.VideoCallGameRequestModel
import app.taltavan.data.model.VideoCallRequestModel
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.databinding.VideoCallBinding
import app.taltavan.service.HeadsUpNotificationService
import app.taltavan.ui.bottomsheet.VideoCallBottomSheet
import app.taltavan.ui.user.StreamerReviewActivity
import app.taltavan.ui.user.games.common.GameType
import com.google.gson.Gson
import dagger.hilt.android.internal.managers.ActivityComponentManager
import events.CallEndedRxEvent
import events.CallEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import rtc.RtcManager
import rtc.VideoPreviewLayout
import rtcsdk.RtcEngine
import java.lang.ref.WeakReference

/**
 * The in-call screen on the RTC engine: joins the call's room, pings the call while it lasts
 * (timer, balance, low-balance warning, poor connection, end), and carries the call's controls,
 * chat, gifts, games and the push messages that reach a call (CallActionReceiver).
 */
class ZegoVideoCallActivity : HiltZegoVideoCallActivity() {
    /**
     * The factory used here is the SavedStateViewModelFactory below, so the view model receives
     * the intent extras as its defaults.
     */
    val viewModel: CallViewModel by ViewModelLazy(
        CallViewModel::class, ViewModelStoreGetter(this), ViewModelFactoryGetter(this), CallCreationExtrasProvider(null, this)
    )

    /**
     * Non-null only between onCreate and onDestroy; reading binding outside that span throws on
     * the !!.
     */
    @JvmField
    var _binding: VideoCallBinding? = null
    val binding: VideoCallBinding get() = _binding!!

    /**
     * onUserLeaveHint enters picture-in-picture only while this is true.
     */
    @JvmField
    var isUserInteractionEnable = false

    var rtcManager: RtcManager? = null
    /**
     * Replaced by the push data's rtcProvider when present; it selects the engine in onCreate and
     * is passed to both preview layouts.
     */
    var currentSDK = "ZEGO"
    var mLocalPreviewLayout: VideoPreviewLayout? = null
    var mRemotePreviewLayout: VideoPreviewLayout? = null

    /**
     * initVideo reports the streamer's join only while this is 0, so a repeated join does not
     * report it again.
     */
    var retryCount = 0
    var userCallRetryCount = 0
    var consecutiveFailedAttempts = 0
    var reconnectingTime = 0
    var delayInSeconds = 5
    var moderating = false
    var isPopUpShown = false
    /**
     * Read through the lambda given to startPing on each use, so setting it pauses or resumes the
     * pings without restarting them.
     */
    var pausePingApi = false
    var netWinning = 0.0
    var totalPoints: Double? = null
    var originalLocalLayoutX = 0f
    var originalLocalLayoutY = 0f
    var touchThreshold = 10f

    var videoMessageAdapter: MessageAdapter? = null
    val listener = arrayListOf<ChatMessageListener>()
    var videoConsentDialog: VideoCallBottomSheet? = null

    /**
     * A scope of its own on the main thread, apart from lifecycleScope; onDestroy cancels it.
     */
    var job: Job = SupervisorJob()
    val scope = CoroutineScope(job + Dispatchers.Main)
    var caller: String? = null
    /**
     * Taken from KEY_CALLING_VIDEO_ID, and -1 when the extra is missing or not a Long; endCall
     * sends this id to end the call.
     */
    var videoId: Long = -1L

    private var userId = ""
    /**
     * Holds the running capture loop so that startImageUploadLoop never starts a second one.
     */
    private var imageUploadJob: Job? = null
    /**
     * The latest reconnect timeout; a remote user who joins again cancels it.
     */
    private var reconnectJob: Job? = null
    private val receiver = CallActionReceiver(this)

    override fun createComponentManager(): ActivityComponentManager = AppActivityComponentManager(this)

    /** Plain view models: this build generates no Hilt view-model factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = SavedStateViewModelFactory(application, this, intent?.extras)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        _binding = VideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Held weakly so that destroyPipActivity can finish this screen without keeping it alive
        // after it is gone.
        current = WeakReference(this)
        App.setVideoCallScreen(true)
        userId = App.getInstance().component.userId()
        caller = intent.getStringExtra("KEY_CALLER")
        videoId = (intent.getSerializableExtra("KEY_CALLING_VIDEO_ID") as? Long) ?: -1L
        // Without push data the view model's details stay as they were, isStreamer is not touched
        // and currentSDK stays "ZEGO".
        intent.getStringExtra(" FCM_DATA")?.let { Gson().fromJson(it, VideoDetailModel::class.java) }?.let {
            viewModel.setVideoDetails(it)
            isStreamer = it.streamerId.toString() == userId
            currentSDK = it.rtcProvider ?: "ZEGO"
        }
        viewModel.caller = caller
        mLocalPreviewLayout = binding.localPreviewLayout
        mRemotePreviewLayout = binding.remotePreviewLayout

        // An engine is reused only when it is initialised and has the same provider; for example,
        // an initialised "AGORA" engine with push data saying "ZEGO" leads to a new engine that
        // becomes the current one. When the new engine fails to initialise, a toast is shown and
        // the screen finishes.
        rtcManager = RtcManager.current?.takeIf { it.isInitialised && it.provider == currentSDK }
            ?: RtcManager.create(currentSDK).also { manager ->
                RtcManager.current = manager
                manager.init(this, object : rtc.RtcInitListener {
                    override fun initialised() {}
                    override fun error(errorMessage: String) {
                        super.error(errorMessage)
                        toast("Failed to create call Sdk $currentSDK error $errorMessage")
                        finish()
                    }
                })
            }
        rtcManager?.speakerListener = ZegoSpeakerListener(this)
        rtcManager?.events = RoomEvents()

        // A user id that is not a whole number is passed as 0.
        videoMessageAdapter = MessageAdapter(userId.toIntOrNull() ?: 0)
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = videoMessageAdapter
        listener.add(object : ChatMessageListener {
            override fun insert(list: MutableList<Any>, message: Any) {
                // The message is expected to be already appended to the list, so it sits at the
                // last position; a list of 5 after the insert gives position 4.
                videoMessageAdapter?.notifyItemInserted(list.size - 1)
            }

            override fun reloadBalance(change: String) {}
        })
        onClicks()

        val filter = IntentFilter()
        ACTIONS.forEach { filter.addAction(it) }
        // The same receiver instance is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)

        lifecycleScope.launch { collectVideoCallEvents() }
        lifecycleScope.launch { collectPreviewSwitchWhileCreated() }
        // Posted to the root view, so the join runs on the main thread after onCreate has
        // returned.
        binding.root.post(ZegoCallTask(this, 0))
        viewModel.startPing({ pausePingApi })
        viewModel.loadGifts()
        // The chat history is fetched from the streamer's or the user's endpoint; without a chat
        // id nothing is loaded.
        viewModel.videoDetails?.chatDetails?.id?.let { if (isStreamer) viewModel.getStreamerMessages(it) else viewModel.getUserMessages(it) }
        // Only the user's side runs the call retry loop.
        if (!isStreamer) lifecycleScope.launch { callRetryLoop(this) }
        lifecycleScope.launch { SendStreamerEvent(viewModel, isStreamer).run() }
        // The device's connection: lost shows the reconnecting box until it is back.
        lifecycleScope.launch {
            // Each false from the connectivity flow shows the reconnecting box, and each true
            // hides it.
            callbackFlow<Boolean> { NetworkStatusFlowLambda(this@ZegoVideoCallActivity)(this) }.collect { reconnectingBox(!it) }
        }
    }

    private fun onClicks() {
        binding.btnSpeaker.setOnClickListener {
            it.isActivated = !it.isActivated
            lifecycleScope.launch { DelayedSpeakerRouteLambda(this@ZegoVideoCallActivity)() }
        }
        binding.btnSwitchCamera.setOnClickListener {
            it.isActivated = !it.isActivated
            lifecycleScope.launch { previewSwitchCoroutine() }
        }
        binding.btnPauseVideo.setOnClickListener {
            // When activated the camera is off: the engine gets enableCamera(false) and the local
            // preview is blurred.
            it.isActivated = !it.isActivated
            rtcManager?.enableCamera(!it.isActivated)
            binding.blurLocalPreviewLayout.visibility = if (it.isActivated) android.view.View.VISIBLE else android.view.View.GONE
        }
        binding.localLayoutParent.setOnTouchListener(DraggablePreviewTouchListener(this, binding.rv, binding.mainLayout))
        binding.btnEndCall.setOnClickListener { endCall() }
        binding.btnGiftHost.setOnClickListener { showGiftPicker() }
        binding.btnGiftUser.setOnClickListener { showGiftPicker() }
    }

    /** The streamer asks the user for a gift of the catalogue. */
    private fun showGiftPicker() {
        // With an empty catalogue no dialog opens.
        val gifts = App.gifts
        if (gifts.isEmpty()) return
        AlertDialog.Builder(this)
            .setTitle(R.string.gift)
            .setItems(gifts.map { "${it.name} (${it.amount})" }.toTypedArray()) { _, which ->
                viewModel.requestGift(gifts[which].id, null)
            }
            .show()
    }

    /** Joins the call's room (again on a retry) and shows both sides. */
    fun initVideo() {
        // Without details or a channel the join is skipped silently. The intent's channel wins
        // over the details' agoraChannelName, and a missing token is passed as "".
        val details = viewModel.videoDetails ?: return
        val channel = intent.getStringExtra("KEY_CALLING_CHANNEL") ?: details.agoraChannelName ?: return
        rtcManager?.joinRoom(channel, userId, intent.getStringExtra("KEY_AGORA_ACCESS_TOKEN") ?: "")
        // An activated switch-camera button means the back camera, so front is its inverse.
        val front = !binding.btnSwitchCamera.isActivated
        mLocalPreviewLayout?.setUserID(userId, true, currentSDK, front)
        // The remote preview shows the other side: the streamer sees the user's id and the user
        // sees the streamer's.
        val peer = if (isStreamer) details.userId else details.streamerId
        mRemotePreviewLayout?.setUserID(peer.toString(), false, currentSDK, front)
        if (isStreamer && retryCount == 0) viewModel.streamerJoin(details.id, userId.toIntOrNull() ?: 0)
    }

    fun initVideoStopLayout() {
        // videoStopLayout is nullable in the binding, so the layout may lack it; the stop layout
        // shows while the remote camera is off.
        binding.videoStopLayout?.visibility = if (viewModel.remoteCameraEnabled) android.view.View.GONE else android.view.View.VISIBLE
    }

    /**
     * Only the exact value "AUDIO" counts; a missing extra means video.
     */
    fun isAudioCall(): Boolean = intent.getStringExtra("KEY_CALL_TYPE") == "AUDIO"

    fun showLowBalancePopup() {
        AlertDialog.Builder(this)
            .setTitle(R.string.low_balance)
            .setMessage(R.string.low_balance_message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    fun showCallInfo(details: VideoDetailModel) {
        binding.callType.text = details.callType
    }

    /** The game button is offered while the balance still pays for a minute. */
    fun handleLudoGameClicks(balance: Double) {
        // For a user a balance of 45 hides the button, while 60 leaves it as it is; this method
        // never shows it.
        if (!isStreamer && balance < 60) binding.ludoBtn.visibility = android.view.View.GONE
    }

    fun showLudoButtonForStreamer(details: VideoDetailModel) {
        // Shown to the streamer only once both sides have joined.
        if (isStreamer && details.userJoined && details.streamerJoined) binding.ludoBtn.visibility = android.view.View.VISIBLE
    }

    fun showReasonDialog(context: Context, title: String, message: String, onOk: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ -> onOk() }
            .show()
    }

    fun startImageUploadLoop(videoId: Long, egressFrequency: Long, egress: String) {
        // While a loop is active, a new call is ignored, including a different frequency or
        // egress.
        if (imageUploadJob?.isActive == true) return
        imageUploadJob = lifecycleScope.launch { previewCaptureLoop(this, egress, egressFrequency, videoId) }
    }

    fun stopImageUploadLoop() {
        imageUploadJob?.cancel()
        imageUploadJob = null
    }

    fun stopServiceFunc() {
        stopService(Intent(this, HeadsUpNotificationService::class.java))
    }

    /**
     * Hangs up: the call ends on the server, the app is told, and a user is asked to review the
     * streamer.
     */
    fun endCall() {
        // The details are captured before the call is torn down so the end event and the review
        // still receive them.
        val details = viewModel.videoDetails
        // ended is set before the server call so that view-model code reading it sees the call as
        // ended.
        viewModel.ended = true
        viewModel.videoCallEnd(videoId)
        stopImageUploadLoop()
        App.setVideoCallScreen(false)
        viewModel.rxBus.send(CallEndedRxEvent(type = CallEventType.CALL_ENDED, videoDetailModel = details, caller = caller))
        // Only the user side, and only with details, is sent to review the streamer; the details
        // travel as JSON under the same " FCM_DATA" key.
        if (!isStreamer && details != null) {
            startActivity(Intent(this, StreamerReviewActivity::class.java).putExtra(" FCM_DATA", Gson().toJson(details)))
        }
        finish()
    }

    fun enablePip() {
        // Picture-in-picture needs API 26; below that nothing happens and pipOn keeps its value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                enterPictureInPictureMode(PictureInPictureParams.Builder().build())
                pipOn = true
            } catch (e: IllegalStateException) {
                pipOn = false
            }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: android.content.res.Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Keeps the companion flag and the view model in step with the real mode, including
        // leaving it.
        pipOn = isInPictureInPictureMode
        viewModel.pictureInPicture = isInPictureInPictureMode
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (isUserInteractionEnable) enablePip()
    }

    /** The blur over the remote preview while its camera is off or the call was rejected. */
    fun handleBlurView(isCallRejected: Boolean, reason: Any?) {
        binding.blurRemotePreviewLayout.visibility =
            if (isCallRejected || !viewModel.remoteCameraEnabled) android.view.View.VISIBLE else android.view.View.GONE
    }

    fun reconnectingBox(show: Boolean) {
        binding.reconnectingLayout.visibility = if (show) android.view.View.VISIBLE else android.view.View.GONE
    }

    fun resetToOriginalPosition() {
        // A saved position of 0,0 counts as never recorded, so the view is not moved.
        if (originalLocalLayoutX != 0f || originalLocalLayoutY != 0f) {
            binding.localLayoutParent.x = originalLocalLayoutX
            binding.localLayoutParent.y = originalLocalLayoutY
        }
        viewModel.localLayoutPositionChanged = false
    }

    /** Swaps the large and the small preview (the flow carries "not switched", as its collector reads it). */
    fun switchPreview() {
        // For example, false becomes true here and the flow then receives false; the streamer's
        // own flag mirrors the new value.
        viewModel.previewSwitched = !viewModel.previewSwitched
        if (isStreamer) viewModel.streamerPreviewSwitched = viewModel.previewSwitched
        viewModel.previewSwitch.value = !viewModel.previewSwitched
    }

    /** The user took the streamer's offer of video: the camera comes on and the remote view is redrawn. */
    fun switchToVideoCall(callId: Long) {
        intent.putExtra("KEY_CALL_TYPE", "VIDEO")
        rtcManager?.enableCamera(true)
        // The retry coroutine is cancelled 5000 ms after it starts, so the switch is retried for
        // at most five seconds.
        lifecycleScope.launch { retryAudioVideoSwitch(this@ZegoVideoCallActivity) }.let { job -> binding.root.postDelayed({ job.cancel() }, 5000) }
    }

    fun showGiftReceivedDialog(gift: GiftRequestModel) {
        toast("${gift.userName} sent ${gift.gift.name}")
    }

    /** The streamer asks for a gift: the user can send it at its price. */
    fun showGiftRequestDialog(gift: GiftRequestModel) {
        // The price is shown with the app's currency sign; cancelling sends nothing.
        AlertDialog.Builder(this)
            .setTitle(gift.gift.name)
            .setMessage("${gift.streamerName}: ${App.talktimeCurrencySign}${gift.gift.amount}")
            .setPositiveButton(R.string.send) { _, _ -> viewModel.sendGiftToStreamer(gift.gift.id, gift.livestreamId) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** The streamer's game request, in the game request sheet. */
    fun showGameRequestPopup(request: VideoCallGameRequestModel) {
        // The handler keeps the activity so that a choice in the sheet reaches the view model.
        GameRequestBottomSheet.newInstance(request).also { it.listener = GameRequestHandler(this) }
            .show(supportFragmentManager, "GameRequestBottomSheet")
    }

    /** Accepting joins the ludo game, rejecting declines it. */
    class GameRequestHandler(private val activity: ZegoVideoCallActivity) : GameRequestListener {
        override fun onGameRequestAccepted(model: VideoCallGameRequestModel) {
            activity.viewModel.joinSudGame(model.streamerUserGameId, model.entityId, GameType.LUDO)
        }

        override fun onGameRequestRejected(model: VideoCallGameRequestModel) {
            activity.viewModel.rejectSudGame(model.streamerUserGameId, GameType.LUDO)
        }

        override fun onBottomSheetDismissed() {}
    }

    /** The streamer offers to turn the audio call into video; pings wait while the user decides. */
    fun showUserVideoCallAcceptConsentDialog(model: VideoCallRequestModel) {
        // Only one consent sheet is shown at a time; pings stay paused from here until
        // pausePingApi is set false again.
        if (videoConsentDialog != null) return
        pausePingApi = true
        videoConsentDialog = VideoCallBottomSheet(model, VideoConsentResultHandler(this)).also {
            it.show(supportFragmentManager, "VideoCallBottomSheet")
        }
    }

    /** Collects the preview switches while the screen is at least created. */
    suspend fun collectPreviewSwitch() {
        // Suspends until the launching coroutine is cancelled.
        viewModel.previewSwitch.collect(PreviewSwitchCollector(this))
    }

    /** What the engine tells of the room. */
    private inner class RoomEvents : RtcEngine.EventHandler {
        override fun onRoomJoined(roomId: String) {
            // The join becomes a call event for the collectors, and enabling interaction is posted
            // to run after this callback.
            viewModel._callEvent.value = CallJoinedEvent(roomId)
            binding.root.post(EnableInteractionTask(this@ZegoVideoCallActivity))
        }

        override fun onRemoteUserJoined(userId: String) {
            // The peer is back, so the pending timeout stops and the reconnecting state is
            // cleared.
            reconnectJob?.cancel()
            reconnectingBox(false)
            mRemotePreviewLayout?.visibility = android.view.View.VISIBLE
            binding.videoStopLayout?.visibility = android.view.View.GONE
        }

        override fun onRemoteUserLeft(userId: String) {
            // A peer who leaves starts the reconnect timeout; onRemoteUserJoined cancels it if the
            // peer returns.
            reconnectJob = lifecycleScope.launch { ReconnectTimeoutBlock(this@ZegoVideoCallActivity).run() }
        }

        override fun onDisconnected() {
            // The disconnect is published as an event before the same timeout starts.
            viewModel._callEvent.value = CallStateDisconnected.INSTANCE
            reconnectJob = lifecycleScope.launch { ReconnectTimeoutBlock(this@ZegoVideoCallActivity).run() }
        }
    }

    override fun onDestroy() {
        // The receiver, the capture loop and the screen's own scope are released on every destroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        stopImageUploadLoop()
        scope.cancel()
        // The room and engine are released only when the screen is really closing, so a recreated
        // activity keeps the call.
        if (isFinishing) {
            rtcManager?.leaveRoom()
            rtcManager?.destroy()
            // RtcManager.current is cleared only while it still points to this screen's engine, so
            // another screen's engine is left alone.
            if (RtcManager.current === rtcManager) RtcManager.current = null
            App.setVideoCallScreen(false)
        }
        // Cleared only when it points to this instance, so a newer screen's reference survives an
        // older one being destroyed.
        if (current?.get() === this) current = null
        _binding = null
        super.onDestroy()
    }

    companion object {
        /** The push actions a call screen takes (FirebaseNotificationService sends them). */
        val ACTIONS = listOf(
            "PAYMENT_SUCCESS_EVENT", "ENABLE_POPUP", "FORCE_END_CALL", "LUDO_GAME_ENDED", "KILL_SCREEN", "VIDEO_CALL_FAILED",
            "STREAMER_USER_GAME_REQUEST_ACCEPT", "MESSAGE_RECEIVED", "STREAMER_USER_GAME_REQUEST_REJECT", "GIFT_RECEIVE",
            "GIFT_REQUEST", "STREAMER_USER_GAME_JOIN_REQUEST", "SWITCH_CALL_TYPE_REQUEST",
        )

        private var current: WeakReference<ZegoVideoCallActivity>? = null

        /**
         * Written by enablePip, by mode changes and by destroyPipActivity.
         */
        @JvmStatic
        var pipOn = false

        /** Closes the call screen shown in picture-in-picture. */
        @JvmStatic
        fun destroyPipActivity() {
            // Does nothing when no screen is alive; pipOn is cleared either way.
            current?.get()?.finish()
            pipOn = false
        }
    }
}
