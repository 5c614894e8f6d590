/*
 * Empties age_records through the DAO's shared, precompiled delete statement, inside a
 * transaction. AgeDaoImpl.deleteAll runs it through CoroutinesRoom.execute.
 */
package app.taltavan.ui.other_functionality;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteAllRecordsCallable implements Callable {
  public DeleteAllRecordsCallable(AgeDaoImpl daoImpl) {
    this.daoImpl = daoImpl;
  }

  @Override
  @NonNull
  public Unit call() {
    // acquire hands out the shared compiled statement. The outer finally always gives it back
    // through release, even when the delete throws.
    final SupportSQLiteStatement _stmt = AgeDaoImpl.getPreparedDeleteAllStatement(this.daoImpl).acquire();
    try {
      AgeDaoImpl.getDatabase(this.daoImpl).beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Marks the transaction for commit. If executeUpdateDelete throws, this line is skipped
        // and endTransaction rolls back.
        AgeDaoImpl.getDatabase(this.daoImpl).setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        AgeDaoImpl.getDatabase(this.daoImpl).endTransaction();
      }
    } finally {
      AgeDaoImpl.getPreparedDeleteAllStatement(this.daoImpl).release(_stmt);
    }
  }

  final AgeDaoImpl daoImpl;
}
