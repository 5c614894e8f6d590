package app.taltavan.service

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.taltavan.App
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.LoginCodeReceivedEvent
import app.taltavan.ui.chat.ChatListReceiver
import app.taltavan.ui.livestreaming.LiveStreamingActivity
import app.taltavan.ui.user.TicketResolvedNotifier
import app.taltavan.ui.user.TicketsActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber

/**
 * Push messages from the server. The device's push token is kept in FCM_TOKEN; a LOGIN_CODE
 * message carries the code of a device login and is posted on the RxBus; the call actions go to the
 * call screens as local broadcasts.
 */
class FirebaseNotificationService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        SharedPref.setString(this, "FCM_TOKEN", token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        if (data["type"] == "LOGIN_CODE") {
            App.getInstance().component.rxBus()
                .send(LoginCodeReceivedEvent(data["requestId"].orEmpty(), data["gcmCode"].orEmpty()))
        } else if (data["type"] in CALL_ACTIONS) {
            routeCallAction(data)
        }
        // A resolved ticket.
        if (data["type"] == TicketsActivity.TICKET_RESOLVED) TicketResolvedNotifier.onTicketResolved(this, data)
        if (data["type"] == "GROUP_CHAT") ChatListReceiver.onChatPush(this, data)
        if (data["type"] == LiveStreamingActivity.COHOST_REQUEST) LiveStreamingActivity.onCohostRequestPush(this, data)
        if (data["type"] == LiveStreamingActivity.COHOST_REQUEST_ACCEPTED) LiveStreamingActivity.onCohostAcceptedPush(this, data)
    }

    /**
     * A message for the call screens goes to them as a local broadcast of its type, its data as
     * extras (videoId as a number, priority as a flag, the rest as the JSON text it came as).
     */
    private fun routeCallAction(data: Map<String, String>) {
        val intent = Intent(data["type"])
        data.forEach { (key, value) ->
            when (key) {
                "type" -> Unit
                "videoId" -> intent.putExtra(key, value.toLongOrNull() ?: -1L)
                "priority" -> intent.putExtra(key, value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    companion object {
        /** The push types the call screens take (ZegoVideoCallActivity, WebViewCallActivity). */
        val CALL_ACTIONS = setOf(
            "MESSAGE_RECEIVED", "GIFT_REQUEST", "GIFT_RECEIVE", "KILL_SCREEN", "SWITCH_CALL_TYPE_REQUEST",
            "STREAMER_USER_GAME_JOIN_REQUEST", "STREAMER_USER_GAME_REQUEST_ACCEPT", "STREAMER_USER_GAME_REQUEST_REJECT",
            "LUDO_GAME_ENDED", "FORCE_END_CALL", "PAYMENT_SUCCESS_EVENT", "ENABLE_POPUP", "VIDEO_CALL_FAILED",
        )

        @JvmStatic
        fun fetchFCMToken(context: Context) {
            try {
                FirebaseMessaging.getInstance().token.addOnSuccessListener {
                    SharedPref.setString(context, "FCM_TOKEN", it)
                }
            } catch (e: IllegalStateException) {
                // No Firebase project is configured in this build: the token comes through onNewToken.
                Timber.e(e)
            }
        }

        @JvmStatic
        fun getToken(context: Context): String = SharedPref.getString(context, "FCM_TOKEN") ?: ""
    }
}
