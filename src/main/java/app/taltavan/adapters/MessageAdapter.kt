/*
 * Keeps a mixed list of chat lines and shows each one as a plain TextView built in code, with no
 * layout. Server messages are added and removed one at a time with matching change notifications.
 * At bind time, the line's text is chosen by the item's type.
 */
package app.taltavan.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.data.model.VideoMessageModel
import app.taltavan.ui.call.GiftMessage
import app.taltavan.ui.call.TextMessage

/**
 * The chat lines shown over a call: messages from the server (VideoMessageModel) and the text and
 * gift lines the screen builds (TextMessage, GiftMessage), one text row each.
 */
class MessageAdapter(val currentUserId: Int) : RecyclerView.Adapter<MessageAdapter.Holder>() {
    private val items = mutableListOf<Any>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Returns the live list, not a copy, so changes made through it bypass the adapter's
     * notifications.
     */
    fun getList(): MutableList<Any> = items

    fun addMessage(message: VideoMessageModel) {
        items.add(message)
        notifyItemInserted(items.size - 1)
    }

    fun removeItem(message: VideoMessageModel) {
        // indexOf relies on equals, so the first equal message is the one removed. A message that
        // is not in the list is ignored.
        val index = items.indexOf(message)
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A null sender or message prints as empty, so a message with no sender shows as ": text".
        // Any other item type falls back to toString.
        holder.text.text = when (val item = items[position]) {
            is VideoMessageModel -> "${item.senderName ?: ""}: ${item.message ?: ""}"
            is TextMessage -> "${item.name}: ${item.msg ?: ""}"
            is GiftMessage -> "${item.name} 🎁"
            else -> item.toString()
        }
    }
}
