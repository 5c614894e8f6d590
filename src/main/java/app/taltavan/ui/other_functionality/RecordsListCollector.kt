/*
 * Puts each list of records it is given into the age calculator activity's adapter and shows
 * either the history header or the empty-state layout.
 */
package app.taltavan.ui.other_functionality

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the Room Flow<List<AgeRecord>> and updates the RecyclerView.
 */
class RecordsListCollector(private val activity: AgeCalculatorActivity) : FlowCollector<List<AgeRecord>> {
    override suspend fun emit(records: List<AgeRecord>) {
        activity.adapter.submitList(records)
        // The header and the empty layout always take opposite visibilities: the header shows for
        // one or more records, the empty layout for none.
        activity.binding.tvHistoryHeader.visibility =
            if (records.isNotEmpty()) View.VISIBLE else View.GONE
        activity.binding.layoutEmpty.visibility =
            if (records.isEmpty()) View.VISIBLE else View.GONE
    }
}
