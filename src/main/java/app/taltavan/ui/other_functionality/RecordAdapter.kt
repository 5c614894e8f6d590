/*
 * Feeds AgeRecord rows to a RecyclerView; each row holder gets this adapter, so its delete button
 * calls onDelete with the bound record.
 */
package app.taltavan.ui.other_functionality

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.taltavan.R

class RecordAdapter(
    val onDelete: (AgeRecord) -> Unit
) : ListAdapter<AgeRecord, RecordViewHolder>(RecordDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        // Passing false leaves adding the row to its parent to RecyclerView, as it requires.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ot_age_record, parent, false)
        return RecordViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
