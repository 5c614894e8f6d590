/*
 * Lists UPI option strings, each in a TextView row inflated from upi_option_item. updateData
 * replaces the whole list, and a tap passes that row's text to onClick.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.LayoutIds

/** The UPI ids/numbers of the manual transfer; a tap hands the text to onClick (to copy it). */
class UpiOptionsAdapter(private val onClick: (String) -> Unit) :
    RecyclerView.Adapter<UpiOptionsAdapter.Holder>() {
    private val options = ArrayList<String>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * A null list empties the rows just as an empty one does. The strings are copied into options,
     * so later changes to the caller's list do not reach the adapter.
     */
    fun updateData(list: List<String>?) {
        options.clear()
        list?.let { options.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * The inflated layout's root must be a TextView, or this cast throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(LayoutIds.upi_option_item, parent, false) as TextView)

    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = options[position]
        holder.text.text = option
        holder.text.setOnClickListener { onClick(option) }
    }
}
