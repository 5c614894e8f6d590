package app.taltavan.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.data.model.GameTransactionLog
import app.taltavan.data.model.LogModel

/** A plain one-line row per log entry. */
class LogRowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

private fun row(parent: ViewGroup) = LogRowHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

/** The talktime wallet's log, page after page. */
class WalletLogAdapter(private val onClick: (LogModel) -> Unit) : RecyclerView.Adapter<LogRowHolder>() {
    val items = ArrayList<LogModel>()

    fun addAll(list: List<LogModel>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = row(parent)
    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: LogRowHolder, position: Int) {
        val item = items[position]
        holder.text.text = "${item.activityType}  ${item.rechargeAmount.formatByNumberRupee()}  ${item.createdAt}"
        holder.text.setOnClickListener { onClick(item) }
    }
}

/** The game wallet's log, page after page; a tap shows a deposit's split. */
class GameTransactionLogAdapter(private val onClick: (GameTransactionLog) -> Unit) : RecyclerView.Adapter<LogRowHolder>() {
    val items = ArrayList<GameTransactionLog>()

    fun addAll(list: List<GameTransactionLog>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = row(parent)
    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: LogRowHolder, position: Int) {
        val item = items[position]
        holder.text.text = "${item.type}  ${item.amount.formatByNumberRupee()}  ${item.createdAt}"
        holder.text.setOnClickListener { onClick(item) }
    }
}
