package app.taltavan.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.data.model.GameTransactionLog
import app.taltavan.data.model.LogModel

/** A plain one-line row per log entry. */
class LogRowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

/** A wallet's log, page after page: each entry one row of text, a tap handed to onClick. */
open class LogAdapter<T>(private val onClick: (T) -> Unit, private val label: (T) -> String) :
    RecyclerView.Adapter<LogRowHolder>() {
    val items = ArrayList<T>()

    fun addAll(list: List<T>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LogRowHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: LogRowHolder, position: Int) {
        val item = items[position]
        holder.text.text = label(item)
        holder.text.setOnClickListener { onClick(item) }
    }
}

/** The talktime wallet's log. */
class WalletLogAdapter(onClick: (LogModel) -> Unit) :
    LogAdapter<LogModel>(onClick, { "${it.activityType}  ${it.rechargeAmount.formatByNumberRupee()}  ${it.createdAt}" })

/** The game wallet's log; a tap shows a deposit's split. */
class GameTransactionLogAdapter(onClick: (GameTransactionLog) -> Unit) :
    LogAdapter<GameTransactionLog>(onClick, { "${it.type}  ${it.amount.formatByNumberRupee()}  ${it.createdAt}" })
