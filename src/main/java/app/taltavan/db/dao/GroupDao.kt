package app.taltavan.db.dao

import androidx.room.Dao
import androidx.room.Query

/** The group chats' local state; blocking, call it off the main thread. */
@Dao
interface GroupDao {
    /** Forgets every chat's unread counts (on leaving the account). */
    @Query("DELETE FROM group_notification")
    fun dropGroupNotification()
}
