/*
 * Lists payment methods, each as a title above a column of choice rows built at bind time. The
 * tapped method and choice are passed to a PaymentMethodClickHandler. The items list is the one
 * the constructor received, and addItems empties and refills it in place.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.IdResources
import app.taltavan.LayoutIds
import app.taltavan.data.model.PaymentMethodParentV3
import app.taltavan.ui.payment.PaymentMethodClickHandler

/** The payment methods: each method's title and its choices; a tap on a choice pays with it. */
class ParentPgAdapter(
    private val items: ArrayList<PaymentMethodParentV3>,
    private val handler: PaymentMethodClickHandler,
) : RecyclerView.Adapter<ParentPgAdapter.Holder>() {

    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(LayoutIds.item_payment_method, parent, false)
    ) {
        val title: TextView = itemView.findViewById(IdResources.paymentMethodTitle)
        val choices: LinearLayout = itemView.findViewById(IdResources.paymentMethodChoices)
    }

    fun addItems(list: ArrayList<PaymentMethodParentV3>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val parent = items[position]
        // Falls back to the paymentMethod value when the method has no title.
        holder.title.text = parent.title ?: parent.paymentMethod
        // Clears the rows from this holder's previous binding first, so a recycled holder does not
        // pile the old choices under the new ones.
        holder.choices.removeAllViews()
        parent.items.forEach { child ->
            val row = LayoutInflater.from(holder.itemView.context)
                .inflate(LayoutIds.item_payment_choice, holder.choices, false) as TextView
            row.text = child.name
            // The icon goes at the start edge, which puts it on the right-hand side in
            // right-to-left layouts.
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(child.iconDrawable, null, null, null)
            row.setOnClickListener { handler.onMethodClick(parent, child) }
            holder.choices.addView(row)
        }
    }
}
