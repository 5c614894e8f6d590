/*
 * Gives the age calculator screen its age records from the Room database, through a
 * RecordRepository built on the shared AgeDatabase. The records and record count flows become
 * StateFlows tied to viewModelScope, and each write runs as a coroutine in that same scope.
 */
package app.taltavan.ui.other_functionality

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class OTAgeViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: RecordRepository

    /** All records as a StateFlow — ready to collect in coroutines */
    val records: StateFlow<List<AgeRecord>>

    /** Record count as a StateFlow */
    val recordCount: StateFlow<Int>

    init {
        val db = AgeDatabase.getInstance(application)
        repository = RecordRepository(db.ageDao())

        // WhileSubscribed(5000) keeps the database query running for 5 seconds after the last
        // collector stops. A rotation that resubscribes within that window reuses it, and until
        // the first emission collectors see an empty list.
        records = repository.getAllRecords()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = emptyList()
            )

        // Starts at 0 before the count query emits.
        recordCount = repository.getRecordCount()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = 0
            )
    }

    /**
     * Returns at once, since the insert runs later in viewModelScope and is cancelled if the
     * ViewModel is cleared first.
     */
    fun addRecord(name: String, dateOfBirth: Long) {

        viewModelScope.launch {
            repository.insert(
                AgeRecord(
                    name = name.trim(),
                    dateOfBirth = dateOfBirth
                )
            )
        }


    }


    fun deleteRecord(record: AgeRecord) {
        viewModelScope.launch { repository.delete(record) }
    }

    /**
     * Runs through the repository in viewModelScope, so a clear that comes first cancels it.
     */
    fun deleteAll() {
        viewModelScope.launch { repository.deleteAll() }
    }
}
