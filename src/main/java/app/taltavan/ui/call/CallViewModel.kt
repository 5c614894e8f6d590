/*
 * Builds its repository and RxBus from the application's component at construction. It then offers
 * one launch method per server action. Each one runs on the IO dispatcher inside viewModelScope
 * and delegates to a top-level suspend function or a small helper class, which reads
 * callRepository and writes its outcome into _callEvent. Because _callEvent is a StateFlow, only
 * the latest event is kept, new collectors get it at once, and an event equal to the current one
 * is dropped. The random UUID in many events keeps repeats distinct. The review flows are filters
 * over that same stream, and all launched work is cancelled when the view model is cleared.
 */
package app.taltavan.ui.call

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.taltavan.App
import app.taltavan.common.utils.RxBus
import app.taltavan.data.model.ReviewTag
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.ui.user.games.common.GameType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** The dispatchers the call code switches between. */
class CallDispatchers(val main: CoroutineDispatcher = Dispatchers.Main, val io: CoroutineDispatcher = Dispatchers.IO)

/**
 * The state of one call, shared by the call screens and the review: the call's details and kind,
 * the flags the in-call screen shows from, and one event flow (callEvent) that carries every
 * answer of the server. Its public methods launch the call's suspend blocks.
 */
class CallViewModel : ViewModel() {
    /**
     * Read from the App singleton while the view model is constructed, so the application must
     * already be set up.
     */
    private val component = App.getInstance().component
    val callRepository: CallRepository = CallRepository(component.apiService())
    val rxBus: RxBus = component.rxBus()
    val dispatchers = CallDispatchers()

    /**
     * JvmField exposes the flow as a plain field, so Java code and the top-level helpers can write
     * its value. It starts at the idle singleton, so the first collected event is idle.
     */
    @JvmField
    val _callEvent = MutableStateFlow<CallEvent>(CallStateIdle.INSTANCE)
    val callEvent: Flow<CallEvent> = _callEvent

    /** The call's details; a call the server gave to its bot makes this a bot call. */
    @set:JvmName("assignVideoDetails")
    var videoDetails: VideoDetailModel? = null
        set(value) {
            field = value
            // isBot is only ever raised here, never cleared. Later details that are not BOT, or
            // null, leave it true.
            if (value?.callType == "BOT") isBot = true
        }
    var rtcProvider: String = "ZEGO"
    var caller: String? = null

    var isPriorityCall = false
    var isBot = false
    var isBotVideo = false
    var isRandom = false
    var isPromotional = false
    var isFreeTrial = false

    var userJoined = false
    var ended = false
    var currentDuration = 0
    var startTime = -1L
    @set:JvmName("assignTimerStarted")
    var timerStarted = false

    var taltavanAdmin = false
    @set:JvmName("assignCanShowAdminTag")
    var canShowAdminTag = false
    @set:JvmName("assignCanShowGift")
    var canShowGift = false
    @set:JvmName("assignCanShowDirectCallTag")
    var canShowDirectCallTag = false
    var canShowLevelTag = false
    /**
     * Changed from outside only through setShowBalanceCard.
     */
    var showBalanceCard = false
        private set
    var shownFailedDialog = false
    var pictureInPicture = false

    @set:JvmName("assignEgressActive")
    var egressActive = false

    var previewSwitched = false
    var streamerPreviewSwitched = false
    var userPreviewBlocked = false
    var remoteCameraEnabled = true
    var localLayoutPositionChanged = false

    /** Which preview is large: emitted to PreviewSwitchCollector (null until the first switch). */
    val previewSwitch = MutableStateFlow<Boolean?>(null)

    /** The review screen's tags and the answer to its submit, read where the view model puts them. */
    val reviewTagLiveData: Flow<ArrayList<ReviewTag>?> = callEvent.filterIsInstance<ReviewTagSuccess>().map { it.list }
    /**
     * Being filters of the state flow, these see a review result only while it is the current
     * event. A later event replaces it for any new collector.
     */
    val statusReviewLiveData: Flow<SuccessModel> = callEvent.filterIsInstance<ReviewSuccess>().map { it.successModel }

    /**
     * The property setter is renamed assignVideoDetails so it does not clash with this method on
     * the JVM. Both paths store through the same setter, with its BOT check.
     */
    fun setVideoDetails(details: VideoDetailModel?) {
        videoDetails = details
    }

    /**
     * These setters coexist with the properties because each property's own setter is renamed with
     * JvmName.
     */
    fun setTimerStarted(started: Boolean) { timerStarted = started }
    fun setCanShowAdminTag(show: Boolean) { canShowAdminTag = show }
    fun setCanShowGift(show: Boolean) { canShowGift = show }
    fun setCanShowDirectCallTag(show: Boolean) { canShowDirectCallTag = show }
    fun setShowBalanceCard(show: Boolean) { showBalanceCard = show }
    fun isEgressActive() = egressActive
    fun setEgressActive(active: Boolean) { egressActive = active }
    fun isInPictureInPictureMode() = pictureInPicture

    /** Seconds of call the balance still pays for at this per-minute rate. */
    fun calculateBalanceLeft(balance: Double, blocked: Double, rate: Double): Double =
        if (rate <= 0.0) Double.MAX_VALUE else (balance - blocked) / rate * 60

    /**
     * The returned Job lets a caller cancel one action. Clearing the view model cancels them all.
     */
    fun launchIO(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(dispatchers.io, block = block)

    fun startVideoCall(opponentId: Long, livestreamId: Long?) = launchIO { requestVideoCall(opponentId, livestreamId) }
    fun startFreeTrialVideoCall(opponentId: Long, livestreamId: Long?) = launchIO { StartFreeTrialCallBlock(this@CallViewModel, opponentId, livestreamId).run() }
    fun startPromotionalVideoCall(opponentId: Long, livestreamId: Long?) = launchIO { PromotionalCallStarter(this@CallViewModel, opponentId, livestreamId).invoke() }
    fun startRandomMatchVideoCall() = launchIO { RandomMatchCallStarter(this@CallViewModel).invoke() }
    fun startGoddessVideoCall() = launchIO { StartGoddessVideoCallBlock(this@CallViewModel).run() }
    fun startFreeCardVideoCall(card: Long) = launchIO { startFreeVideoCall(card) }

    fun getVideoDetailsWithRetry(videoId: Long) = launchIO { loadVideoDetailsWithRetry(videoId) }
    fun getVideoDetails(retryCount: Int, videoId: Long) = launchIO { retryVideoDetails(retryCount, videoId) }
    fun cancelVideoCall(videoId: Long) = launchIO { cancelVideoCallRequest(this@CallViewModel, videoId) }
    /**
     * These two call their helpers directly instead of through launchIO, so the dispatcher and the
     * returned value come from those helpers.
     */
    fun rejectVideoCall(videoId: Long) = rejectVideoCallCoroutine(videoId)
    fun videoCallEnd(videoId: Long) = endVideoCallCoroutine(videoId)
    fun streamerJoin(videoId: Long, uid: Int) = launchIO { joinVideoCall(videoId, uid) }
    fun submitVideoCallError(error: String?) = launchIO { reportCallError(error) }

    fun loadGifts() = launchIO { fetchGifts() }
    fun sendGiftToStreamer(giftId: Long, livestreamId: Long?) = launchIO { sendGift(giftId, livestreamId) }
    fun requestGift(giftId: Long, livestreamId: Long?) = launchIO { SendGiftRequest(this@CallViewModel, giftId, livestreamId).run() }
    fun getGameWalletBalance() = launchIO { fetchWalletBalance() }
    /**
     * The screen's userGameId becomes the gameId that requestSudGameJoin sends to the server, and
     * videoId is used only for the details fetched after a successful join.
     */
    fun joinSudGame(userGameId: Long, videoId: Long, type: GameType) = launchIO { requestSudGameJoin(userGameId, type, videoId) }
    fun rejectSudGame(gameId: Long, type: GameType) = rejectSudGameCoroutine(gameId, type)
    fun acceptVideoCallSwitch(videoId: Long) = acceptVideoCallSwitchCoroutine(videoId)
    fun rejectVideoCallSwitch(videoId: Long) = launchIO { RejectVideoCallSwitchCoroutine(this@CallViewModel, videoId).run() }
    fun uploadStreamerImage(videoId: Long, file: java.io.File) = launchIO { UploadStreamerImageLambda(this@CallViewModel, videoId, file)() }

    fun getUserMessages(chatId: Long) = launchIO { VideoMessageListLoader(this@CallViewModel, chatId).invoke() }
    fun getStreamerMessages(chatId: Long) = launchIO { FetchStreamerMessagesBlock(this@CallViewModel, chatId).run() }

    fun getReviewTagList() = launchIO { FetchReviewTagsBlock(this@CallViewModel).run() }
    /**
     * The arguments are swapped on purpose. With the rating first, the call resolves by type to a
     * different submitReview, not back to this method.
     */
    fun submitReview(tagIds: List<Int>, rating: Int) = launchIO { submitReview(rating, tagIds) }

    /** The game of the call as the server has it now. */
    fun getSudGameDetails(videoId: Long) = launchIO {
        // A success with null data and a failure with a null message both leave the current event
        // unchanged.
        when (val result = callRepository.getSudGameDetails(videoId)) {
            is app.taltavan.common.utils.ApiSuccess -> result.data?.let { _callEvent.value = LudoGameStatusSuccess(it) }
            else -> result.message?.let { _callEvent.value = GameFailure(it) }
        }
    }

    /** Pings the call every interval while the screen lives, unless paused (a consent dialog). */
    fun startPing(paused: () -> Boolean, intervalMs: Long = 2000): Job = viewModelScope.launch {
        // Runs on viewModelScope's own dispatcher, not IO. It pings first and then waits, so one
        // interval passes between the end of one ping and the start of the next.
        while (isActive) {
            // While paused, the loop still waits each interval, so pinging resumes at most one
            // interval after the pause ends.
            if (!paused()) PingDetailCollector(this@CallViewModel).run()
            delay(intervalMs)
        }
    }
}
