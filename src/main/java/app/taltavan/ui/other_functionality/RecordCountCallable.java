/*
 * Reads the single value of the COUNT(*) query for the count Flow. createFlow runs it again each
 * time age_records changes, reusing one statement that is released on finalization.
 */
package app.taltavan.ui.other_functionality;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordCountCallable implements Callable {
  public RecordCountCallable(AgeDaoImpl daoImpl, RoomSQLiteQuery statement) {
    this.daoImpl = daoImpl;
    this.statement = statement;
  }

  @Override
  @NonNull
  public Integer call()  {
    final Cursor _cursor = DBUtil.query(AgeDaoImpl.getDatabase(this.daoImpl), statement, false, null);
    try {
      final Integer _result;
      // COUNT(*) yields exactly one non-null row, so an empty table gives 0. The null results
      // apply only when there is no first row or the value is NULL.
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed in finally, so it is freed even if reading throws.
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // Returns the pooled query once this object is finalized, since the Flow may re-run call()
    // until then.
    statement.release();
  }

  final RoomSQLiteQuery statement;

  final AgeDaoImpl daoImpl;
}
