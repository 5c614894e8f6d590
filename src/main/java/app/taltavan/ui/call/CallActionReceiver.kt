/*
 * Routes broadcast actions to the ZegoVideoCallActivity that owns this receiver, reading and
 * changing that activity's viewModel, videoId, isStreamer and popup flag. The intent action string
 * picks one branch. JSON extras are parsed with Gson into request, gift or message models, and a
 * missing extra or a null parse result stops that branch. Game and chat events act only when the
 * parsed entity id matches the current call. Gift events are split by role, with streamers getting
 * received gifts and viewers getting gift requests.
 */
package app.taltavan.ui.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.lifecycle.lifecycleScope

import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.GiftRequestModel
import app.taltavan.data.model.VideoCallGameRequestModel
import app.taltavan.data.model.VideoCallRequestModel
import app.taltavan.data.model.VideoMessageModel
import app.taltavan.ui.user.games.common.GameType

import com.google.gson.Gson

import kotlinx.coroutines.launch

import timber.log.Timber

class CallActionReceiver(private val callActivity: ZegoVideoCallActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Timber.e("Action %s", intent.action)
        when (intent.action) {
            "PAYMENT_SUCCESS_EVENT" -> {
                try {
                    // Starts ZegoVideoCallActivity again after a payment succeeds, and any
                    // exception thrown while starting it is only logged.
                    Intent(
                        callActivity.applicationContext,
                        ZegoVideoCallActivity::class.java
                    ).let {
                        callActivity.startActivity(it)
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            "ENABLE_POPUP" -> {
                // Clears the flag so the activity can show another popup.
                callActivity.isPopUpShown = false
            }

            "FORCE_END_CALL" -> {
                // Ends the call through the view model before closing the screen. In
                // picture-in-picture mode the static PiP activity is destroyed, and otherwise this
                // activity finishes.
                callActivity.viewModel.videoCallEnd(callActivity.videoId)
                if (ZegoVideoCallActivity.pipOn) {
                    ZegoVideoCallActivity.destroyPipActivity()
                } else {
                    callActivity.finish()
                }

            }

            "LUDO_GAME_ENDED" -> {
                // A missing videoId extra reads as -1. The RTC screen reopens only when the id
                // equals this call's videoId, so end events from other calls are ignored.
                intent.getLongExtra("videoId", -1).run {
                    if (this != callActivity.videoId) return@run
                    callActivity.lifecycleScope.launch { callActivity.openRtcScreenCoroutine() }
                }
            }

            "KILL_SCREEN" -> {
                // With priority the call is fully torn down: ended on the server, egress marked
                // inactive, then endCall. Without priority the activity only finishes.
                val priority = intent.getBooleanExtra("priority", false)
                if (priority) {
                    callActivity.viewModel.videoCallEnd(callActivity.videoId)
                    callActivity.viewModel.setEgressActive(false)
                    callActivity.endCall()

                } else {
                    callActivity.finish()
                }
            }

            "VIDEO_CALL_FAILED" -> {
            }

            "STREAMER_USER_GAME_REQUEST_ACCEPT" -> {
                // A missing extra or a null result from fromJson drops the broadcast. Requests for
                // other calls are ignored too.
                val ludoGameRequest =
                    intent.getStringExtra("ludo_game")?.let {
                        Gson().fromJson(it, VideoCallGameRequestModel::class.java)
                    } ?: return
                if (ludoGameRequest.entityId != callActivity.videoId) return
                callActivity.toast("Request accepted starting game")
                callActivity.viewModel.joinSudGame(
                    userGameId = ludoGameRequest.streamerUserGameId,
                    videoId = ludoGameRequest.entityId,
                    type = GameType.LUDO
                )
            }

            "MESSAGE_RECEIVED" -> {
                intent.getStringExtra("chat")?.let {
                    Gson().fromJson(it, VideoMessageModel::class.java)
                }?.apply message@{
                    Timber.e("message model $this")
                    // Only TEXT messages pass. They are shown only when they belong to the chat
                    // attached to the current video details, and a null chat id skips them.
                    if (messageType != "TEXT") return@message
                    val id = callActivity.viewModel.videoDetails?.chatDetails?.id

                    if (id != null && id == entityId) {
                        callActivity.videoMessageAdapter?.apply {
                            // Schedules the message's delayed removal from the adapter in the
                            // activity's lifecycle scope, so it stops when the activity is
                            // destroyed.
                            callActivity.lifecycleScope.launch {
                                callActivity.removeMessageAfterDelay(this@apply, this@message)
                            }
                            // The guard keeps an empty list from scrolling to position -1. With 3
                            // items it scrolls to index 2.
                            if (itemCount > 0) {
                                callActivity._binding?.rv?.scrollToPosition(itemCount - 1)
                            }
                        }
                    }
                }
            }

            "STREAMER_USER_GAME_REQUEST_REJECT" -> {
                // Names the other party: the viewer's name when this side is the streamer, and the
                // streamer's name otherwise. A missing name is interpolated as the text null.
                val username =
                    if (callActivity.isStreamer) callActivity.viewModel.videoDetails?.userDetails?.name else callActivity.viewModel.videoDetails?.streamerDetails?.name
                callActivity.toast("$username rejected your Game request")
            }

            "GIFT_RECEIVE" -> {
                // Only the streamer reacts to received gifts, and the mirror check under
                // GIFT_REQUEST lets only the viewer see requests.
                if (!callActivity.isStreamer) return

                val gift =
                    intent.getStringExtra("gift")?.let {
                        Gson().fromJson(it, GiftRequestModel::class.java)
                    }
                if (gift != null) {
                    callActivity.showGiftReceivedDialog(gift)
                }
            }

            "GIFT_REQUEST" -> {
                if (callActivity.isStreamer) return

                val gift =
                    intent.getStringExtra("gift")?.let {
                        Gson().fromJson(it, GiftRequestModel::class.java)
                    }
                if (gift != null) {
                    callActivity.showGiftRequestDialog(gift)
                }
            }

            "STREAMER_USER_GAME_JOIN_REQUEST" -> {
                val videoCallGameRequest = intent.getStringExtra("ludo_game")?.let {
                    Gson().fromJson(it, VideoCallGameRequestModel::class.java)
                } ?: return

                // A join request for another call is dropped before any popup is shown.
                if (videoCallGameRequest.entityId != callActivity.videoId) return
                callActivity.showGameRequestPopup(videoCallGameRequest)
            }

            "SWITCH_CALL_TYPE_REQUEST" -> intent.getStringExtra("callRates")?.let {
                // Any exception while parsing the rates is caught and ignored, and a null model
                // shows no dialog.
                try {
                    val model = Gson().fromJson(it, VideoCallRequestModel::class.java)
                    if (model != null)
                        callActivity.showUserVideoCallAcceptConsentDialog(model)
                } catch (e: Exception) {
                }
            }
        }
    }
}
