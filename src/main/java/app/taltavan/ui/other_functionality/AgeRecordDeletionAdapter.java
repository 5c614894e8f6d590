/*
 * Supplies the delete-by-id statement for AgeRecordDeletionAdapter and binds a record to it.
 * DeleteRecordCallable runs it inside its transaction. Only the record's id matters: the other
 * fields play no part in which row is removed.
 */
package app.taltavan.ui.other_functionality;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AgeRecordDeletionAdapter extends EntityDeletionOrUpdateAdapter<AgeRecord> {
  public AgeRecordDeletionAdapter(AgeDaoImpl daoImpl, RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM `age_records` WHERE `id` = ?";
  }

  @Override
  public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull AgeRecord value) {
    // Slot 1 is the only ?. A record whose id matches no row deletes nothing and raises no error.
    stmt.bindLong(1, value.getId());
  }

  final AgeDaoImpl daoImpl;
}
