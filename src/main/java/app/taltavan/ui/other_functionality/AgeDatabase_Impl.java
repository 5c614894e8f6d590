/*
 * Supplies the concrete Room database behind AgeDatabase. It builds the SQLite open helper around
 * a RoomOpenHelper callback and tracks the single age_records table for invalidation. It also
 * hands out one lazily built AgeDaoImpl. Open and schema work go to AgeDatabaseOpenHelper, which
 * comes back through callbacks() and opened(). clearAllTables empties the table, then checkpoints
 * and compacts the file.
 */
package app.taltavan.ui.other_functionality;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AgeDatabase_Impl extends AgeDatabase {
  // volatile, so the unlocked first check in ageDao sees a DAO that another thread has fully
  // built.
  private volatile AgeDao _ageDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // RoomOpenHelper wraps the schema delegate for version 1. The helper factory from the config
    // then builds the real open helper with this callback and the configured file name.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new AgeDatabaseOpenHelper(this, 1),
        "f40b7c7497f5b7caf957ee02ff9f4f03", "35e2987c956dbcbf95eab4935a3128c8");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // AgeDatabaseOpenHelper is no RoomDatabase: it reaches these protected members through here.
  List<Callback> callbacks() { return (List<Callback>) mCallbacks; }

  // Stores the open connection and starts invalidation tracking. Without this step, writes to
  // age_records would not make the DAO's Flows emit again.
  void opened(SupportSQLiteDatabase db) { mDatabase = db; internalInitInvalidationTracker(db); }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and only age_records is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "age_records");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `age_records`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it happens even if the delete threw. The full WAL checkpoint
      // moves logged changes into the main file before VACUUM. VACUUM cannot run inside a
      // transaction, so it is skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's entry lists the converters it needs, which here is none.
    _typeConvertersMap.put(AgeDao.class, AgeDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migrations: this set and the list below are both returned empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public AgeDao ageDao() {
    // Double-checked locking. Once the DAO exists, the fast path skips the lock. The second check
    // inside the lock stops two racing threads from building two instances.
    if (_ageDao != null) {
      return _ageDao;
    } else {
      synchronized(this) {
        if(_ageDao == null) {
          _ageDao = new AgeDaoImpl(this);
        }
        return _ageDao;
      }
    }
  }
}
