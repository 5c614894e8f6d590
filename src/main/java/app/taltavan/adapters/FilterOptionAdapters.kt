/*
 * Builds single-choice option lists on one shared adapter. FilterOptionAdapter binds each row's
 * checked state from isSelected. On a tap, it marks only the tapped item through setSelected,
 * redraws every row and then calls onPick. CountryListAdapter and LanguageListAdapter supply the
 * label and keep the selection flag on the model objects themselves, so the choice survives
 * rebinding and is visible to whoever holds those models.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.data.model.CountryModel
import app.taltavan.data.model.CountryModelResponseV2
import app.taltavan.data.model.LanguageResponse
import app.taltavan.databinding.ItemFilterOptionBinding

class FilterOptionHolder(val binding: ItemFilterOptionBinding) : RecyclerView.ViewHolder(binding.root)

/** One-choice rows: a tap marks the row (and unmarks the others) and tells onPick. */
abstract class FilterOptionAdapter<T>(private val rows: List<T>, private val onPick: (T) -> Unit) :
    RecyclerView.Adapter<FilterOptionHolder>() {
    abstract fun label(item: T): CharSequence
    abstract fun isSelected(item: T): Boolean
    abstract fun setSelected(item: T, selected: Boolean)

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FilterOptionHolder(ItemFilterOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FilterOptionHolder, position: Int) {
        val item = rows[position]
        holder.binding.option.text = label(item)
        holder.binding.option.isChecked = isSelected(item)
        holder.binding.option.setOnClickListener {
            // For rows A, B and C, a tap on B sets A and C to false and B to true, so at most one
            // distinct row stays marked.
            rows.forEach { setSelected(it, it == item) }
            // Every row is redrawn, because any of them may have lost its mark.
            notifyDataSetChanged()
            onPick(item)
        }
    }
}

/** The filter sheet's countries: each section's popular countries, then all of them. */
class CountryListAdapter(sections: ArrayList<CountryModelResponseV2>, onPick: (CountryModel) -> Unit) :
    FilterOptionAdapter<CountryModel>(
        sections.flatMap { it.popularCountriesList.orEmpty() + it.allCountriesList.orEmpty() }.distinctBy { it.id },
        onPick
    ) {
    override fun label(item: CountryModel) = item.name
    override fun isSelected(item: CountryModel) = item.isSelected
    override fun setSelected(item: CountryModel, selected: Boolean) { item.isSelected = selected }
}

/** The filter sheet's languages, "language (native name)". */
class LanguageListAdapter(languages: ArrayList<LanguageResponse>, onPick: (LanguageResponse) -> Unit) :
    FilterOptionAdapter<LanguageResponse>(languages, onPick) {
    override fun label(item: LanguageResponse) =
        if (item.nativeName.isNullOrEmpty()) item.language else "${item.language} (${item.nativeName})"
    override fun isSelected(item: LanguageResponse) = item.isSelected
    override fun setSelected(item: LanguageResponse, selected: Boolean) { item.isSelected = selected }
}
