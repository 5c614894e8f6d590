/*
 * Tells ListAdapter how to diff records: rows match by id, and a matched row rebinds only when
 * equals reports a change.
 */
package app.taltavan.ui.other_functionality

import androidx.recyclerview.widget.DiffUtil

class RecordDiffCallback : DiffUtil.ItemCallback<AgeRecord>() {
    override fun areItemsTheSame(old: AgeRecord, new: AgeRecord): Boolean {
        return old.id == new.id
    }

    override fun areContentsTheSame(old: AgeRecord, new: AgeRecord): Boolean {
        return old == new
    }
}
