/*
 * Deletes one record, matched by id, inside a transaction on behalf of AgeDaoImpl.delete. It
 * returns Unit because the suspending delete has no result.
 */
package app.taltavan.ui.other_functionality;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteRecordCallable implements Callable {
  public DeleteRecordCallable(AgeDaoImpl daoImpl, AgeRecord record) {
    this.daoImpl = daoImpl;
    this.record = record;
  }

  @Override
  @NonNull
  public Unit call() {
    AgeDaoImpl.getDatabase(this.daoImpl).beginTransaction();
    try {
      // handle binds the record's id through AgeRecordDeletionAdapter and runs the delete. A throw
      // skips setTransactionSuccessful, so endTransaction rolls back.
      AgeDaoImpl.getDeletionAdapter(this.daoImpl).handle(record);
      AgeDaoImpl.getDatabase(this.daoImpl).setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      AgeDaoImpl.getDatabase(this.daoImpl).endTransaction();
    }
  }

  final AgeRecord record;

  final AgeDaoImpl daoImpl;
}
