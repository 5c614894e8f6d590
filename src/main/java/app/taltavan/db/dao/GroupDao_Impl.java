package app.taltavan.db.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

/** Hand-written stand-in for Room's generated GroupDao implementation. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDao_Impl implements GroupDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDropGroupNotification;

  public GroupDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDropGroupNotification = NotificationDao_Impl.statement(__db, "DELETE FROM group_notification");
  }

  @Override
  public void dropGroupNotification() {
    NotificationDao_Impl.execute(__db, __preparedStmtOfDropGroupNotification, null);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
