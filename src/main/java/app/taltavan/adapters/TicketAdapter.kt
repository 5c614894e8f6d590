/*
 * Lists raised tickets in its own ArrayList, which addItems grows page by page and clear empties.
 * Each row shows topic, description and an open or closed status.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.StringRes
import app.taltavan.data.model.MyRaisedTickets
import app.taltavan.databinding.ItemTicketBinding

/** The user's raised tickets, page after page; a row tap hands the ticket to onItemClick. */
class TicketAdapter(private val onItemClick: (MyRaisedTickets) -> Unit) :
    RecyclerView.Adapter<TicketAdapter.TicketViewHolder>() {

    private val tickets = ArrayList<MyRaisedTickets>()

    class TicketViewHolder(val binding: ItemTicketBinding) : RecyclerView.ViewHolder(binding.root)

    /** Appends a loaded page. */
    fun addItems(list: List<MyRaisedTickets>) {
        // start is the old size, so only the new page's rows are reported as inserted. For
        // example, 20 shown plus 10 loaded inserts positions 20 to 29, and an empty page reports a
        // zero-length range.
        val start = tickets.size
        tickets.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun clear() {
        tickets.clear()
        // Every row goes at once, so a full refresh is reported rather than a range.
        notifyDataSetChanged()
    }

    override fun getItemCount() = tickets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TicketViewHolder(ItemTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        val item = tickets[position]
        with(holder.binding) {
            ticketTopic.text = item.topic
            ticketDescription.text = item.description
            // Status is set both ways on each bind, so a recycled row never keeps another ticket's
            // text.
            ticketStatus.setText(if (item.closed) StringRes.ticket_closed else StringRes.ticket_open)
            root.setOnClickListener { onItemClick(item) }
        }
    }
}
