/*
 * Room row for one saved person. Room generates the id when it is left at 0, the birth date is in
 * epoch milliseconds, and the creation time defaults to now.
 */
package app.taltavan.ui.other_functionality

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "age_records")
data class AgeRecord(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    val dateOfBirth: Long,
    val createdAt: Long = System.currentTimeMillis()
)
