package app.taltavan.service

import android.content.Context
import app.taltavan.App
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.LoginCodeReceivedEvent
import app.taltavan.ui.chat.ChatListReceiver
import app.taltavan.ui.user.TicketResolvedNotifier
import app.taltavan.ui.user.TicketsActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber

/**
 * Push messages from the server. The device's push token is kept in FCM_TOKEN; a LOGIN_CODE
 * message carries the code of a device login and is posted on the RxBus.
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
        }
        // Issue 11: a resolved ticket.
        if (data["type"] == TicketsActivity.TICKET_RESOLVED) TicketResolvedNotifier.onTicketResolved(this, data)
        if (data["type"] == "GROUP_CHAT") ChatListReceiver.onChatPush(this, data)
    }

    companion object {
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
