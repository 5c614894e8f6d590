package app.taltavan.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/** Creates, drops and validates LocalDB's schema (the country and group_notification tables) for RoomOpenHelper. */
public final class LocalDBOpenDelegate extends RoomOpenHelper.Delegate {
  private static final String GROUP_NOTIFICATION_SQL = "CREATE TABLE IF NOT EXISTS `group_notification` (`chatId` INTEGER NOT NULL, `notificationCount` INTEGER NOT NULL, `messageCount` INTEGER NOT NULL, PRIMARY KEY(`chatId`))";

  private final LocalDB_Impl database;

  public LocalDBOpenDelegate(LocalDB_Impl database, int version) {
    super(version);
    this.database = database;
  }

  @Override
  public void createAllTables(@NonNull SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `flagUrl` TEXT NOT NULL, `code2Digit` TEXT NOT NULL, `code3Digit` TEXT NOT NULL, `dialingCode` TEXT NOT NULL, `currency` TEXT NOT NULL, `currencyCode` TEXT NOT NULL, `minMobileNumberLength` INTEGER, `maxMobileNumberLength` INTEGER, `popular` INTEGER, PRIMARY KEY(`id`))");
    db.execSQL(GROUP_NOTIFICATION_SQL);
    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + LocalDB_Impl.IDENTITY_HASH + "')");
  }

  @Override
  public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS `country`");
    db.execSQL("DROP TABLE IF EXISTS `group_notification`");
    final List<? extends RoomDatabase.Callback> _callbacks = database.callbacks();
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onDestructiveMigration(db);
      }
    }
  }

  @Override
  public void onCreate(@NonNull SupportSQLiteDatabase db) {
    final List<? extends RoomDatabase.Callback> _callbacks = database.callbacks();
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onCreate(db);
      }
    }
  }

  @Override
  public void onOpen(@NonNull SupportSQLiteDatabase db) {
    database.opened(db);
    final List<? extends RoomDatabase.Callback> _callbacks = database.callbacks();
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onOpen(db);
      }
    }
  }

  @Override
  public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
    DBUtil.dropFtsSyncTriggers(db);
  }

  @Override
  @NonNull
  public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
    final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(11);
    _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    for (String _name : new String[] {"name", "flagUrl", "code2Digit", "code3Digit", "dialingCode", "currency", "currencyCode"}) {
      _columns.put(_name, new TableInfo.Column(_name, "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    }
    for (String _name : new String[] {"minMobileNumberLength", "maxMobileNumberLength", "popular"}) {
      _columns.put(_name, new TableInfo.Column(_name, "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    }
    final TableInfo _info = new TableInfo("country", _columns,
        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    final TableInfo _existing = TableInfo.read(db, "country");
    if (!_info.equals(_existing)) {
      return new RoomOpenHelper.ValidationResult(false, "country(app.taltavan.data.model.CountryModel).\n"
          + " Expected:\n" + _info + "\n Found:\n" + _existing);
    }
    final HashMap<String, TableInfo.Column> _counts = new HashMap<String, TableInfo.Column>(3);
    _counts.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    for (String _name : new String[] {"notificationCount", "messageCount"}) {
      _counts.put(_name, new TableInfo.Column(_name, "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    }
    final TableInfo _countsInfo = new TableInfo("group_notification", _counts,
        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    final TableInfo _countsExisting = TableInfo.read(db, "group_notification");
    if (!_countsInfo.equals(_countsExisting)) {
      return new RoomOpenHelper.ValidationResult(false, "group_notification(app.taltavan.db.GroupNotification).\n"
          + " Expected:\n" + _countsInfo + "\n Found:\n" + _countsExisting);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
