package app.taltavan.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.taltavan.data.model.CountryModel
import app.taltavan.db.dao.CountryDao
import app.taltavan.db.dao.GroupDao
import app.taltavan.db.dao.NotificationDao
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The app's local Room database ("local_db"); Room instantiates the hand-written LocalDB_Impl. */
@Database(entities = [CountryModel::class, GroupNotification::class], version = 2, exportSchema = false)
abstract class LocalDB : RoomDatabase() {

    abstract fun countryDao(): CountryDao

    abstract fun groupChatDao(): GroupDao

    abstract fun notificationDao(): NotificationDao

    companion object {
        @Volatile private var INSTANCE: LocalDB? = null

        @JvmField
        val databaseWriteExecutor: ExecutorService = Executors.newFixedThreadPool(2)

        @JvmStatic
        fun getInstance(context: Context): LocalDB =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, LocalDB::class.java, "local_db")
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
    }
}
