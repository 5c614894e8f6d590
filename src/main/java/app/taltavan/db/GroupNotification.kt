package app.taltavan.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Unread pushes (notificationCount) and messages (messageCount) of one chat, kept until the chat is opened. */
@Entity(tableName = "group_notification")
data class GroupNotification(
    @PrimaryKey val chatId: Long,
    val notificationCount: Int,
    val messageCount: Int
)
