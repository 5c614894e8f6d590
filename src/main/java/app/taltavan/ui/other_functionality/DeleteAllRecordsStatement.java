/*
 * Holds the SQL that removes every age_records row. SharedSQLiteStatement compiles it once, and
 * DeleteAllRecordsCallable reuses it through acquire and release on every deleteAll.
 */
package app.taltavan.ui.other_functionality;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteAllRecordsStatement extends SharedSQLiteStatement {
  public DeleteAllRecordsStatement(AgeDaoImpl daoImpl, RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "DELETE FROM age_records";
    return _query;
  }

  final AgeDaoImpl daoImpl;
}
