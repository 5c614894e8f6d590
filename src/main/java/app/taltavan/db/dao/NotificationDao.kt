package app.taltavan.db.dao

import androidx.room.Dao
import androidx.room.Query

/** The chats' unread counts (table group_notification); blocking, call it off the main thread. */
@Dao
interface NotificationDao {
    /** A chat push arrived: one more notification and message for the chat. */
    @Query("INSERT INTO group_notification (chatId, notificationCount, messageCount) VALUES (:chatId, 1, 1) ON CONFLICT(chatId) DO UPDATE SET notificationCount = notificationCount + 1, messageCount = messageCount + 1")
    fun addMessage(chatId: Long)

    @Query("UPDATE group_notification SET notificationCount = 0 WHERE chatId = :chatId")
    fun resetNotificationCount(chatId: Long)

    @Query("UPDATE group_notification SET messageCount = 0 WHERE chatId = :chatId")
    fun resetMessageCount(chatId: Long)

    @Query("SELECT messageCount FROM group_notification WHERE chatId = :chatId")
    fun messageCount(chatId: Long): Int
}
