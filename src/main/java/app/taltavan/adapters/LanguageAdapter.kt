package app.taltavan.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.data.model.LanguageParent
import app.taltavan.data.model.LanguageResponse
import app.taltavan.databinding.LanguageChipBinding
import app.taltavan.ui.bottomsheet.LanguageClickCallback

/**
 * The language sheet's grid: one chip per language; the first of the user's languages (by name)
 * starts selected.
 */
class LanguageAdapter(
    private val languages: MutableList<LanguageResponse>,
    selectedLanguages: ArrayList<String>,
    val itemClickCallBack: LanguageClickCallback?
) : RecyclerView.Adapter<LanguageChipViewHolder>() {
    init {
        val first = selectedLanguages.firstOrNull()
        languages.forEach { it.isSelected = first != null && it.language.equals(first, ignoreCase = true) }
    }

    /** Leaves only the language with this id selected (none for -1). */
    @SuppressLint("NotifyDataSetChanged")
    fun selectOnly(id: Int) {
        languages.forEach { it.isSelected = it.id == id }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LanguageChipViewHolder(this, LanguageChipBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LanguageChipViewHolder, position: Int) =
        holder.bind(LanguageParent(listOf(languages[position])))

    override fun getItemCount() = languages.size
}
