/*
 * Supplies the insert-or-replace statement for AgeRecord and binds all four of a record's columns
 * to it. InsertRecordCallable runs it inside a transaction.
 */
package app.taltavan.ui.other_functionality;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AgeRecordInsertionAdapter extends EntityInsertionAdapter<AgeRecord> {
  public AgeRecordInsertionAdapter(AgeDaoImpl daoImpl, RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  @Override
  @NonNull
  public String createQuery() {
    // nullif turns an id of 0 into NULL, so a zero id is never written as a value. Any other id is
    // written as given, and OR REPLACE lets it overwrite a row that conflicts with it.
    return "INSERT OR REPLACE INTO `age_records` (`id`,`name`,`dateOfBirth`,`createdAt`) VALUES (nullif(?, 0),?,?,?)";
  }

  @Override
  public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull AgeRecord value) {
    stmt.bindLong(1, value.getId());
    // A null name binds SQL NULL, because bindString cannot take null.
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
    // Both timestamps are bound as plain longs, in the column order of the INSERT.
    stmt.bindLong(3, value.getDateOfBirth());
    stmt.bindLong(4, value.getCreatedAt());
  }

  final AgeDaoImpl daoImpl;
}
