/*
 * Shows countries in rows inflated from item_country and calls back with the tapped CountryModel.
 * addItems replaces the whole list and redraws every row, so after each call exactly the given
 * countries are shown. Each holder looks up its three views once, when it is created.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.IdResources
import app.taltavan.LayoutIds
import app.taltavan.data.model.CountryModel
import com.bumptech.glide.Glide

/** The country rows of CountrySearchBottomSheet: flag, name and dialing code. */
class CountryAdapter(private val onClickListener: (CountryModel) -> Unit) :
    RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {
    private val items = ArrayList<CountryModel>()

    /**
     * Clears the list before adding, so passing an empty list leaves no rows at all.
     */
    fun addItems(countries: List<CountryModel>) {
        items.clear()
        items.addAll(countries)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CountryViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_country, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = items[position]
        holder.name.text = country.name
        holder.code.text = country.dialingCode
        // The Glide request is tied to the flag view, so when the holder is rebound to another
        // country, any earlier load into that view is replaced.
        Glide.with(holder.flag).load(country.flagUrl).into(holder.flag)
        holder.itemView.setOnClickListener { onClickListener(country) }
    }

    class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flag: ImageView = view.findViewById(IdResources.ivFlag)
        val name: TextView = view.findViewById(IdResources.tvName)
        val code: TextView = view.findViewById(IdResources.tvCode)
    }
}
