/*
 * Supplies the update statement that rewrites every column of the row matching a record's id. It
 * binds the record to that statement for UpdateRecordCallable.
 */
package app.taltavan.ui.other_functionality;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AgeRecordUpdateAdapter extends EntityDeletionOrUpdateAdapter<AgeRecord> {
  public AgeRecordUpdateAdapter(AgeDaoImpl daoImpl, RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  @Override
  @NonNull
  public String createQuery() {
    // OR ABORT makes a constraint violation throw. UpdateRecordCallable then never reaches
    // setTransactionSuccessful, so the write rolls back. A record whose id matches no row changes
    // nothing.
    return "UPDATE OR ABORT `age_records` SET `id` = ?,`name` = ?,`dateOfBirth` = ?,`createdAt` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull AgeRecord value) {
    stmt.bindLong(1, value.getId());
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
    stmt.bindLong(3, value.getDateOfBirth());
    stmt.bindLong(4, value.getCreatedAt());
    // Slot 5 is the WHERE id and takes the same value as slot 1. The row is found by its id, and
    // its id column is rewritten with that same value.
    stmt.bindLong(5, value.getId());
  }

  final AgeDaoImpl daoImpl;
}
