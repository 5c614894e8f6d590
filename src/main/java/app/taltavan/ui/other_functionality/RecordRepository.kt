/*
 * Passes every call straight to AgeDao: suspend writes for inserting, updating and deleting
 * records, and Flows for the full list, a search and the count.
 */
package app.taltavan.ui.other_functionality

import kotlinx.coroutines.flow.Flow

/**
 * Thin repository over [AgeDao].
 */
class RecordRepository(
    private val dao: AgeDao
) {
    suspend fun insert(record: AgeRecord) {
        dao.insert(record)
    }

    suspend fun update(record: AgeRecord) = dao.update(record)

    suspend fun delete(record: AgeRecord) = dao.delete(record)

    suspend fun deleteAll() = dao.deleteAll()

    /**
     * AgeReminderService collects this to refresh its notification.
     */
    fun getAllRecords(): Flow<List<AgeRecord>> = dao.getAllRecords()

    fun searchRecords(query: String): Flow<List<AgeRecord>> = dao.searchRecords(query)

    fun getRecordCount(): Flow<Int> = dao.getRecordCount()
}
