/*
 * Defines the Room database that holds AgeRecord rows and hands out one shared instance per
 * process. Callers reach the DAO through getInstance(context).ageDao().
 */
package app.taltavan.ui.other_functionality

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [AgeRecord::class], version = 1, exportSchema = false)
abstract class AgeDatabase : RoomDatabase() {

    abstract fun ageDao(): AgeDao

    companion object {
        @Volatile private var INSTANCE: AgeDatabase? = null
        private const val DB_NAME = "age_database"

        fun getInstance(context: Context): AgeDatabase {
            // Double-checked locking: the second null check inside synchronized keeps two threads
            // racing here from each building a database.
            return INSTANCE ?: synchronized(this) {
                // The application context keeps the singleton from holding on to an activity.
                // Destructive fallback drops all stored records when the version changes and no
                // migration is given.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AgeDatabase::class.java,
                    DB_NAME
                )
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
