/*
 * Supplies Room's open-helper hooks for a database with one table, age_records, which holds an
 * auto-increment id, a name and two integer columns. Room calls createAllTables on a fresh file
 * and dropAllTables before a destructive migration. It calls onPreMigrate and onPostMigrate around
 * migrations, onValidateSchema to check the table on disk, and onOpen once the database is ready.
 * The create, open and destructive-migration hooks forward to the callbacks list of the shared
 * AgeDatabase_Impl, and onOpen first informs that owner through opened.
 */
package app.taltavan.ui.other_functionality;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class AgeDatabaseOpenHelper extends RoomOpenHelper.Delegate {
    
    /**
     * Owner whose callbacks list and opened hook are used by the drop, create and open hooks.
     */
    final AgeDatabase_Impl database;
    public AgeDatabaseOpenHelper(AgeDatabase_Impl database, int version) {
        // The schema version goes to Room, which compares it with the version stored in the file
        // to decide whether migrations run.
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `age_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `dateOfBirth` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
        // room_master_table keeps the identity hash that Room checks on later opens; INSERT OR
        // REPLACE on a fixed id keeps it to one row even if this runs again.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f40b7c7497f5b7caf957ee02ff9f4f03')");
    }

    @Override
    public void dropAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `age_records`");
        // A null callbacks list is skipped; otherwise every callback hears of the destructive
        // migration after the table has been dropped.
        if (database.callbacks() != null) {
            Iterator<RoomDatabase.Callback> it = database.callbacks().iterator();
            while (it.hasNext()) {
                it.next().onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
        if (database.callbacks() != null) {
            Iterator<RoomDatabase.Callback> it = database.callbacks().iterator();
            while (it.hasNext()) {
                it.next().onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
        // The owner is told first, then each callback in list order, so callbacks see a database
        // the owner already knows is open.
        database.opened(supportSQLiteDatabase);
        if (database.callbacks() != null) {
            Iterator<RoomDatabase.Callback> it = database.callbacks().iterator();
            while (it.hasNext()) {
                it.next().onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public void onPostMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override
    public void onPreMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
        // Clears any FTS sync triggers so that migration statements run without them.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override
    @NonNull
    public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
        HashMap hashMap = new HashMap(4);
        // Expected columns are all NOT NULL (true) and have no default; only id has primary-key
        // position 1, the others 0, and the final 1 marks each as declared by the entity.
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "INTEGER", true, 0, null, 1));
        hashMap.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        // The two empty sets mean no foreign keys and no indices are expected.
        TableInfo tableInfo = new TableInfo("age_records", hashMap, new HashSet(0), new HashSet(0));
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "age_records");
        // A mismatch such as an extra column on disk, a nullable name or a TEXT dateOfBirth fails
        // this comparison.
        if (tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // The failure message names the table and its entity class, then prints both descriptions
        // so the difference can be read side by side.
        StringBuilder sb = new StringBuilder();
        sb.append("age_records(app.taltavan.ui.other_functionality.AgeRecord).\n Expected:\n");
        sb.append(tableInfo);
        sb.append("\n Found:\n");
        sb.append(read);
        return new RoomOpenHelper.ValidationResult(false, sb.toString());
    }
}
