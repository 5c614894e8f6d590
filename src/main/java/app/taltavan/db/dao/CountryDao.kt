package app.taltavan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.taltavan.data.model.CountryModel

/** Blocking access to the country table; call it off the main thread. */
@Dao
interface CountryDao {
    @Query("SELECT * FROM country")
    fun allCountry(): List<CountryModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(countries: List<CountryModel>)
}
