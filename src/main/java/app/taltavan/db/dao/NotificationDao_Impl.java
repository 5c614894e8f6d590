package app.taltavan.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/** Hand-written stand-in for Room's generated NotificationDao implementation. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfAddMessage;

  private final SharedSQLiteStatement __preparedStmtOfResetNotificationCount;

  private final SharedSQLiteStatement __preparedStmtOfResetMessageCount;

  public NotificationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfAddMessage = statement(__db, "INSERT INTO group_notification (chatId, notificationCount, messageCount) VALUES (?, 1, 1) ON CONFLICT(chatId) DO UPDATE SET notificationCount = notificationCount + 1, messageCount = messageCount + 1");
    this.__preparedStmtOfResetNotificationCount = statement(__db, "UPDATE group_notification SET notificationCount = 0 WHERE chatId = ?");
    this.__preparedStmtOfResetMessageCount = statement(__db, "UPDATE group_notification SET messageCount = 0 WHERE chatId = ?");
  }

  static SharedSQLiteStatement statement(final RoomDatabase db, final String sql) {
    return new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        return sql;
      }
    };
  }

  /** Runs a one-parameter statement in a transaction (or with no parameter when chatId is null). */
  static void execute(final RoomDatabase db, final SharedSQLiteStatement prepared, final Long chatId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = prepared.acquire();
    if (chatId != null) {
      _stmt.bindLong(1, chatId);
    }
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      prepared.release(_stmt);
    }
  }

  @Override
  public void addMessage(final long chatId) {
    execute(__db, __preparedStmtOfAddMessage, chatId);
  }

  @Override
  public void resetNotificationCount(final long chatId) {
    execute(__db, __preparedStmtOfResetNotificationCount, chatId);
  }

  @Override
  public void resetMessageCount(final long chatId) {
    execute(__db, __preparedStmtOfResetMessageCount, chatId);
  }

  @Override
  public int messageCount(final long chatId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT messageCount FROM group_notification WHERE chatId = ?", 1);
    _statement.bindLong(1, chatId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
