/*
 * Runs one live stream screen in two modes, chosen by the "cohostOf" extra. When it is absent (-1)
 * the user is the host, and the stream starts once camera and microphone are granted. When it is
 * present the user joins that stream as co-host, after the permissions that "audioOnly" calls for.
 * Co-host requests arrive as local broadcasts sent by onCohostRequestPush; the receiver is
 * registered in onCreate and unregistered in onDestroy. The view model's flows drive the UI: the
 * stream fills the participant list, events and errors become toasts, and an ended stream closes
 * the screen. Dialogs and permission requests go through small handler objects built with a mode
 * number, and the static functions below take the activity as an argument.
 */
package app.taltavan.ui.livestreaming

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.taltavan.StringRes
import app.taltavan.adapters.ParticipantAdapter
import app.taltavan.adapters.ParticipantClickListener
import app.taltavan.adapters.ParticipantViewHolder
import app.taltavan.common.utils.custom.CustomLinearLayoutManager
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.helper_functions.DialogHelper
import app.taltavan.data.model.CohostRequestModel
import app.taltavan.data.model.StreamerModel
import app.taltavan.databinding.LiveStreamingBinding
import app.taltavan.ui.home.HomeConstants
import app.taltavan.ui.livestreaming.bottomsheet.CohostRequestBottomSheet
import app.taltavan.ui.livestreaming.bottomsheet.CohostRequestListener
import app.taltavan.ui.login.BaseActivity
import com.google.gson.Gson
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import kotlinx.coroutines.launch

/**
 * A live stream (plainest form). The host goes live once camera and microphone are granted, sees
 * who is in the stream, answers co-host requests (COHOST_REQUEST pushes) in the co-host sheet,
 * mutes or unmutes a participant and ends the stream, each after a confirmation. A viewer whose
 * request was accepted ("cohostOf" = the stream, "hostId", "audioOnly") joins it as co-host once
 * camera and microphone (or the microphone alone) are granted.
 */
class LiveStreamingActivity : BaseActivity<LiveStreamingBinding>(), CohostRequestListener, ParticipantClickListener {

    /**
     * Activity-scoped, and internal so the companion and the handler objects in this file can
     * reach it.
     */
    internal val viewModel: LiveStreamViewModel by viewModels()
    /** The participant a mute / unmute confirmation is about. */
    internal var selected: StreamerModel? = null
    /**
     * The list the adapter shows; it is cleared and refilled in place on each stream update, so
     * the adapter keeps the same list reference.
     */
    private val participants = ArrayList<StreamerModel>()
    private lateinit var adapter: ParticipantAdapter

    /**
     * Each COHOST_REQUEST broadcast carries the request as JSON under "model", parsed with Gson
     * and shown in the sheet.
     */
    private val cohostRequestReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showCohostRequest(Gson().fromJson(intent.getStringExtra("model"), CohostRequestModel::class.java))
        }
    }

    override fun inflateLayout(layoutInflater: LayoutInflater) = LiveStreamingBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before observe(): a stream collected straight away would otherwise reach an
        // uninitialised lateinit adapter.
        adapter = ParticipantAdapter(this, this, participants, this, HomeConstants.accountId)
        binding.participantsRv.layoutManager = CustomLinearLayoutManager(this)
        binding.participantsRv.adapter = adapter
        binding.endLiveBtn.setOnClickListener {
            // The confirmation has an empty title; only its positive button runs the handler,
            // built here with 0.
            DialogHelper.showReasonDialog(this, "", getString(StringRes.end_live_confirm), true) {
                LiveStreamingClickHandler(0, this).onPositiveClick()
            }
        }
        // The collectors start before the receiver is registered and before any permission
        // request, so no start, join or error result is missed, since the shared flows keep no
        // replay.
        observe()
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app process
        // reach it; it stays registered until onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(cohostRequestReceiver, IntentFilter(COHOST_REQUEST))
        // -1 marks the host mode; any other value is the stream to join as co-host.
        val cohostOf = intent.getLongExtra("cohostOf", -1)
        if (cohostOf == -1L) {
            request(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), LiveStreamingClickHandler(0, this))
        } else {
            // Only the host's id is known here; the two other fields are left null.
            val host = StreamerModel(intent.getLongExtra("hostId", 0), null, null)
            if (intent.getBooleanExtra("audioOnly", false)) {
                // An audio-only co-host is asked for the microphone alone, with a dispatcher built
                // with 1; otherwise camera and microphone are requested, with 0.
                request(listOf(Manifest.permission.RECORD_AUDIO), StreamerResultDispatcher(this, host, 1))
            } else {
                request(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), StreamerResultDispatcher(this, host, 0))
            }
        }
    }

    private fun request(permissions: List<String>, callback: RequestCallback) {
        // One object answers both the explain-reason step and the forward-to-settings step of
        // PermissionX, for the same permission list.
        val explain = LiveStreamingPermissionCallback(permissions, this)
        PermissionX.init(this).permissions(permissions)
            .onExplainRequestReason(explain)
            .onForwardToSettings(explain)
            .request(callback)
    }

    private fun observe() {
        lifecycleScope.launch {
            // Null, the starting value, is skipped; a failed load emits nothing here, so the
            // previous list stays.
            viewModel.liveStream.collect { stream ->
                stream ?: return@collect
                // The header count is the number of participants; three participants give live_now
                // with 3.
                binding.statusTxt.text = getString(StringRes.live_now, stream.participants.size)
                participants.clear()
                participants.addAll(stream.participants)
                // The whole list is redrawn because its contents are replaced wholesale.
                adapter.notifyDataSetChanged()
            }
        }
        lifecycleScope.launch {
            viewModel.event.collect {
                // Each event type gives its own toast; a mute result shows the server's message,
                // or an empty toast when there is none. Any other LiveStreamEvent is ignored.
                when (it) {
                    is CohostRequestAcceptedSuccess -> toast(getString(StringRes.cohost_accepted))
                    is CohostRequestRejectedSuccess -> toast(getString(StringRes.cohost_rejected))
                    is CohostJoinedSuccess -> toast(getString(StringRes.cohost_joined))
                    is UserMuteUnMuteSuccess -> toast(it.data.message ?: "")
                }
            }
        }
        lifecycleScope.launch { viewModel.error.collect { toast(it) } }
        // ended turns true only after a successful end call, so the screen closes once the server
        // has confirmed.
        lifecycleScope.launch { viewModel.ended.collect { if (it) finish() } }
    }

    /**
     * True only when the current stream lists the streamer's id among the muted; no stream, or no
     * muted list, counts as not muted.
     */
    internal fun isMuted(streamer: StreamerModel) = viewModel.liveStream.value?.muted?.contains(streamer.id) == true

    /** The current co-host request, in the co-host sheet. */
    fun showCohostRequest(model: CohostRequestModel) {
        // Each request gets a new sheet with this activity as its listener; every sheet uses the
        // same fixed tag.
        CohostRequestBottomSheet.newInstance(model).also { it.listener = this }
            .show(supportFragmentManager, "CohostRequestBottomSheet")
    }

    /**
     * The position passed is participants.size; let { } drops the returned Job so the override
     * returns Unit.
     */
    override fun onCohostRequestAccepted(model: CohostRequestModel) = viewModel.acceptCohostRequest(model, participants.size).let { }

    override fun onCohostRequestRejected(model: CohostRequestModel) = viewModel.rejectCohostRequest(model, participants.size).let { }

    /**
     * Dismissing the sheet without answering does nothing.
     */
    override fun onBottomSheetDismissed() {}

    /** A participant (not oneself): mute or unmute, once confirmed. */
    override fun onItemClick(pos: Int, streamerModel: StreamerModel, participantViewHolder: ParticipantViewHolder) {
        // The id is compared as text with accountId; tapping one's own row shows nothing.
        if (streamerModel.id.toString() == HomeConstants.accountId) return
        // Kept for LiveStreamingDialogs.onPositiveClick, which reads it to pick whom to mute or
        // unmute.
        selected = streamerModel
        // The question follows the current state: a muted participant is offered unmute, any other
        // participant mute.
        val question = if (isMuted(streamerModel)) StringRes.unmute_user else StringRes.mute_user
        DialogHelper.showReasonDialog(this, "", getString(question, streamerModel.name ?: ""), true) {
            LiveStreamingClickHandler(1, this).onPositiveClick()
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, so no later broadcast reaches this screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cohostRequestReceiver)
        super.onDestroy()
    }

    companion object {
        const val COHOST_REQUEST = "COHOST_REQUEST"

        /** The COHOST_REQUEST push ("model": the request's JSON): the live screen shows it. */
        fun onCohostRequestPush(context: Context, data: Map<String, String>) {
            // The "model" value is passed on as it is and parsed in the receiver; a push without
            // "model" sends a null extra.
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(COHOST_REQUEST).putExtra("model", data["model"]))
        }

        const val COHOST_REQUEST_ACCEPTED = "COHOST_REQUEST_ACCEPTED"

        /** The host accepted this viewer's request ("livestreamId", "hostId", "audioOnly"): the viewer joins as co-host. */
        fun onCohostAcceptedPush(context: Context, data: Map<String, String>) {
            // A missing or non-numeric "livestreamId" drops the push.
            val livestreamId = data["livestreamId"]?.toLongOrNull() ?: return
            // NEW_TASK is needed because the context may not be an activity. "hostId" falls back
            // to 0, and "audioOnly" is true only for the text "true" in any letter case.
            context.startActivity(Intent(context, LiveStreamingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("cohostOf", livestreamId).putExtra("hostId", data["hostId"]?.toLongOrNull() ?: 0)
                .putExtra("audioOnly", data["audioOnly"].toBoolean()))
        }

        /** Going live: granted, the stream starts; refused, the screen closes. */
        @JvmStatic
        fun onPermissionResult(activity: LiveStreamingActivity, allGranted: Boolean, granted: List<String>, denied: List<String>) {
            // Once both are granted the stream starts on the server, and the result arrives
            // through liveStream.
            if (allGranted) activity.viewModel.startLiveStream()
            else {
                // Refusing either permission shows a toast and closes the screen.
                activity.toast(activity.getString(StringRes.live_permission_denied))
                activity.finish()
            }
        }

        /** Ending the stream, confirmed. */
        @JvmStatic
        fun onPositiveClickConfirmed(activity: LiveStreamingActivity) = activity.viewModel.endLiveStream()

        /**
         * Explains, with ok and cancel, why the still-denied permissions are needed before
         * PermissionX asks again.
         */
        @JvmStatic
        fun onExplainPermissionReason(permissions: List<String>, activity: LiveStreamingActivity, scope: ExplainScope, denied: List<String>) =
            scope.showRequestReasonDialog(denied, activity.getString(StringRes.live_permission_reason),
                activity.getString(StringRes.ok), activity.getString(StringRes.cancel))

        /**
         * For permissions denied for good, offers a dialog that sends the user to the app's
         * settings.
         */
        @JvmStatic
        fun onForwardPermissionToSettings(permissions: List<String>, activity: LiveStreamingActivity, scope: ForwardScope, denied: List<String>) =
            scope.showForwardToSettingsDialog(denied, activity.getString(StringRes.live_permission_settings),
                activity.getString(StringRes.ok), activity.getString(StringRes.cancel))
    }
}

/** The live screen's confirmations other than ending: muting or unmuting the selected participant. */
object LiveStreamingDialogs {
    @JvmStatic
    fun onPositiveClick(activity: LiveStreamingActivity) {
        // Without a selected participant nothing is sent.
        val streamer = activity.selected ?: return
        // Sends the opposite of the current state: a muted participant is unmuted, and any other
        // participant is muted.
        activity.viewModel.muteUnMuteUser(streamer.id, !activity.isMuted(streamer))
    }
}

/**
 * A viewer's co-host join, after the permissions: camera and microphone (primary) or the
 * microphone alone (secondary); refused (or another mode), the screen closes.
 */
object StreamerActionHandler {
    /**
     * Camera and microphone request: joins when all were granted.
     */
    @JvmStatic
    fun onPrimaryPermissionResult(activity: LiveStreamingActivity, host: StreamerModel, allGranted: Boolean, granted: List<String>, denied: List<String>) =
        join(activity, allGranted)

    /**
     * Microphone-only request: joins when it was granted.
     */
    @JvmStatic
    fun onSecondaryPermissionResult(activity: LiveStreamingActivity, host: StreamerModel, allGranted: Boolean, granted: List<String>, denied: List<String>) =
        join(activity, allGranted)

    /**
     * Always treated as refused, whatever the permissions gave, so the screen shows the denial
     * toast and closes.
     */
    @JvmStatic
    fun onFallbackPermissionResult(activity: LiveStreamingActivity, host: StreamerModel, allGranted: Boolean, granted: List<String>, denied: List<String>) =
        join(activity, false)

    private fun join(activity: LiveStreamingActivity, allGranted: Boolean) {
        // Joins the stream named by "cohostOf" (-1 when the extra is absent), reporting position
        // 0.
        if (allGranted) activity.viewModel.joinCohost(activity.intent.getLongExtra("cohostOf", -1), 0)
        else {
            // Refused permissions end the join: a toast, then the screen closes.
            activity.toast(activity.getString(StringRes.live_permission_denied))
            activity.finish()
        }
    }
}
