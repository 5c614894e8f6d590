/*
 * Maps each row matching the name search to an AgeRecord, newest createdAt first. The search text
 * was bound once in AgeDaoImpl.searchRecords and stays in the statement. So every re-run by
 * createFlow after a table change repeats the same search. Searching for different text needs a
 * new call to searchRecords and a new Flow.
 */
package app.taltavan.ui.other_functionality;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchRecordsCallable implements Callable {
  public SearchRecordsCallable(AgeDaoImpl daoImpl, RoomSQLiteQuery statement) {
    this.daoImpl = daoImpl;
    this.statement = statement;
  }

  @Override
  @NonNull
  public List<AgeRecord> call(){
    // Nothing is bound here: the statement already carries the search text at index 1.
    final Cursor _cursor = DBUtil.query(AgeDaoImpl.getDatabase(this.daoImpl), statement, false, null);
    try {
      // Columns are looked up by name, once per call. A missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      // getCount presizes the list. No matches yield an empty list, never null.
      final List<AgeRecord> _result = new ArrayList<AgeRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AgeRecord _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        // Only name is checked for NULL. id and both timestamps are read straight as numbers.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpDateOfBirth;
        _tmpDateOfBirth = _cursor.getLong(_cursorIndexOfDateOfBirth);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item = new AgeRecord(_tmpId,_tmpName,_tmpDateOfBirth,_tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed in finally, so it is freed even if mapping a row throws.
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // Returns the pooled query to Room's pool only once this object is finalized.
    statement.release();
  }

  final RoomSQLiteQuery statement;

  final AgeDaoImpl daoImpl;
}
