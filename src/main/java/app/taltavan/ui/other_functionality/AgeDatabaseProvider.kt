/*
 * Hands out one shared Room database for the process. It is built lazily on the first call from
 * the application context, so no activity is held by it.
 */
package app.taltavan.ui.other_functionality

import android.content.Context
import androidx.room.Room

object AgeDatabaseProvider {

    @Volatile
    private var INSTANCE: AgeDatabase? = null

    fun getInstance(context: Context): AgeDatabase {
        // Double-checked: the volatile read skips the lock once the database is built, and the
        // inner recheck stops two threads from each building one.
        return INSTANCE ?: synchronized(this) {
            INSTANCE ?: Room.databaseBuilder(
                context.applicationContext,
                AgeDatabase::class.java,
                "age_database"
            )
                .fallbackToDestructiveMigration()
                .build().also { INSTANCE = it }
        }
    }
}
