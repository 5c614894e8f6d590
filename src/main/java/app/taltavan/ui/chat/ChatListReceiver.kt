package app.taltavan.ui.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.taltavan.App
import app.taltavan.db.LocalDB

/** GROUP_CHAT_NOTIFICATION_REFRESH (a chat push arrived): the list reloads from its first page. */
class ChatListReceiver(private val activity: StrangerChatListActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        activity.refresh()
    }

    companion object {
        /**
         * A chat push ("GROUP_CHAT", "chatId"): the chat's unread counts go up, and the list
         * reloads now if it is showing (the broadcast) or on its next resume (notificationAvailable).
         */
        fun onChatPush(context: Context, data: Map<String, String>) {
            val chatId = data["chatId"]?.toLongOrNull() ?: return
            val db = LocalDB.getInstance(context)
            LocalDB.databaseWriteExecutor.execute { db.notificationDao().addMessage(chatId) }
            App.notificationAvailable = true
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("GROUP_CHAT_NOTIFICATION_REFRESH"))
        }
    }
}
