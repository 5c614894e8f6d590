package app.taltavan.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.taltavan.data.model.CountryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Hand-written stand-in for Room's generated CountryDao implementation. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CountryDao_Impl implements CountryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CountryModel> __insertionAdapterOfCountryModel;

  public CountryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountryModel = new EntityInsertionAdapter<CountryModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `country` (`id`,`name`,`flagUrl`,`code2Digit`,`code3Digit`,`dialingCode`,`currency`,`currencyCode`,`minMobileNumberLength`,`maxMobileNumberLength`,`popular`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final CountryModel entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getFlagUrl());
        stmt.bindString(4, entity.getCode2Digit());
        stmt.bindString(5, entity.getCode3Digit());
        stmt.bindString(6, entity.getDialingCode());
        stmt.bindString(7, entity.getCurrency());
        stmt.bindString(8, entity.getCurrencyCode());
        bindNullable(stmt, 9, entity.getMinMobileNumberLength());
        bindNullable(stmt, 10, entity.getMaxMobileNumberLength());
        final Boolean _popular = entity.getPopular();
        bindNullable(stmt, 11, _popular == null ? null : (_popular ? 1 : 0));
      }
    };
  }

  private static void bindNullable(final SupportSQLiteStatement stmt, final int index, final Integer value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  @Override
  public void insertAll(@NonNull final List<CountryModel> countries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCountryModel.insert(countries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @NonNull
  public List<CountryModel> allCountry() {
    final String _sql = "SELECT * FROM country";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFlagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "flagUrl");
      final int _cursorIndexOfCode2Digit = CursorUtil.getColumnIndexOrThrow(_cursor, "code2Digit");
      final int _cursorIndexOfCode3Digit = CursorUtil.getColumnIndexOrThrow(_cursor, "code3Digit");
      final int _cursorIndexOfDialingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dialingCode");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "minMobileNumberLength");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "maxMobileNumberLength");
      final int _cursorIndexOfPopular = CursorUtil.getColumnIndexOrThrow(_cursor, "popular");
      final List<CountryModel> _result = new ArrayList<CountryModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _tmpPopular = getNullableInt(_cursor, _cursorIndexOfPopular);
        _result.add(new CountryModel(
            _cursor.getLong(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfName),
            _cursor.getString(_cursorIndexOfFlagUrl),
            _cursor.getString(_cursorIndexOfCode2Digit),
            _cursor.getString(_cursorIndexOfCode3Digit),
            _cursor.getString(_cursorIndexOfDialingCode),
            _cursor.getString(_cursorIndexOfCurrency),
            _cursor.getString(_cursorIndexOfCurrencyCode),
            getNullableInt(_cursor, _cursorIndexOfMin),
            getNullableInt(_cursor, _cursorIndexOfMax),
            _tmpPopular == null ? null : _tmpPopular != 0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static Integer getNullableInt(final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : cursor.getInt(index);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
