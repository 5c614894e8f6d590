/*
 * Implements AgeDao on one RoomDatabase. Each write wraps a small Callable and runs it through
 * CoroutinesRoom.execute. Each read acquires a RoomSQLiteQuery, binds any arguments and hands it
 * to a Callable. CoroutinesRoom.createFlow re-runs that Callable whenever age_records is
 * invalidated. The adapters and the shared delete statement are built once in the constructor and
 * never replaced. The helper classes reach them, and the database, through the static getters at
 * the end.
 */
package app.taltavan.ui.other_functionality;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AgeDaoImpl implements AgeDao {
  private final RoomDatabase __db;

  // The adapters hold the SQL and argument binding for one operation each, and every call on this
  // DAO reuses them.
  private final EntityInsertionAdapter<AgeRecord> __insertionAdapterOfAgeRecord;

  private final EntityDeletionOrUpdateAdapter<AgeRecord> __deletionAdapterOfAgeRecord;

  private final EntityDeletionOrUpdateAdapter<AgeRecord> __updateAdapterOfAgeRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Each helper receives this DAO so it can later reach __db and the other adapters through the
  // static getters.
  public AgeDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgeRecord = new AgeRecordInsertionAdapter(this, __db);
    this.__deletionAdapterOfAgeRecord = new AgeRecordDeletionAdapter(this, __db);
    this.__updateAdapterOfAgeRecord = new AgeRecordUpdateAdapter(this, __db);
    this.__preparedStmtOfDeleteAll = new DeleteAllRecordsStatement(this, __db);
  }

  @Override
  public Object insert(@NonNull final AgeRecord record, final Continuation<? super Unit> $completion) {
    // Passing true asks Room to run the callable as transactional work. InsertRecordCallable still
    // opens and commits its own transaction inside it.
    return CoroutinesRoom.execute(__db, true, new InsertRecordCallable(this, record), $completion);
  }

  @Override
  public Object update(@NonNull final AgeRecord record, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new UpdateRecordCallable(this, record), $completion);
  }

  @Override
  public Object delete(@NonNull final AgeRecord record, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new DeleteRecordCallable(this, record), $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new DeleteAllRecordsCallable(this), $completion);
  }

  @Override
  public Flow<List<AgeRecord>> getAllRecords() {
    final String _sql = "SELECT * FROM age_records ORDER BY createdAt DESC";
    // acquire takes a query object from Room's pool, sized for zero bound arguments.
    // AllRecordsCallable releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names which table's changes make the Flow re-query. Passing false means each
    // read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"age_records"}, new AllRecordsCallable(this, _statement));
  }

  @Override
  public Flow<Integer> getRecordCount() {
    final String _sql = "SELECT COUNT(*) FROM age_records";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"age_records"}, new RecordCountCallable(this, _statement));
  }

  @Override
  public Flow<List<AgeRecord>> searchRecords(@NonNull final String query) {
    final String _sql = "SELECT * FROM age_records WHERE name LIKE '%' || ? || '%' ORDER BY createdAt DESC";
    // One slot for the single ? that stands in for :query. Room argument indexes start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query binds SQL NULL, so the LIKE pattern becomes NULL and no row can match.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"age_records"}, new SearchRecordsCallable(this, _statement));
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // An empty list, because every column maps to an int, long or String that needs no converter.
    return Collections.emptyList();
  }

  // These static getters let the separate top-level helper classes read this DAO's private fields.
  // Each getter only returns the field.
  public static RoomDatabase getDatabase(AgeDaoImpl dao) {
    return dao.__db;
  }

  public static EntityDeletionOrUpdateAdapter getDeletionAdapter(AgeDaoImpl dao) {
    return dao.__deletionAdapterOfAgeRecord;
  }

  public static EntityInsertionAdapter getInsertionAdapter(AgeDaoImpl dao) {
    return dao.__insertionAdapterOfAgeRecord;
  }

  public static SharedSQLiteStatement getPreparedDeleteAllStatement(AgeDaoImpl dao) {
    return dao.__preparedStmtOfDeleteAll;
  }

  public static EntityDeletionOrUpdateAdapter getUpdateAdapter(AgeDaoImpl dao) {
    return dao.__updateAdapterOfAgeRecord;
  }
}
