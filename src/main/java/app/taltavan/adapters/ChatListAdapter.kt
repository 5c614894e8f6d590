/*
 * Binds a caller-owned list of GroupListModel rows to BaseItemBinding views and reports taps on a
 * row or its picture to a GroupClickListener. The list is the same object passed to the
 * constructor, so addItems and clear also change the caller's list. addItems appends and notifies
 * only the new range, while clear notifies a full reset.
 */
package app.taltavan.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.data.model.GroupListModel
import app.taltavan.databinding.BaseItemBinding
import com.bumptech.glide.Glide

/**
 * A chat list: each row names the other side (a streamer sees the user, a user the streamer),
 * with its picture and the last message; important chats are marked when showImportant.
 */
class ChatListAdapter(
    private val context: Context,
    private val isStreamer: Boolean,
    private val accountId: Long,
    private val list: ArrayList<GroupListModel>,
    private val showImportant: Boolean,
    private val listener: GroupClickListener
) : RecyclerView.Adapter<ChatViewHolder>() {

    fun addItems(items: List<GroupListModel>) {
        val start = list.size
        list.addAll(items)
        // start is the size before adding. With 10 rows and 3 new items, for example, the inserted
        // range is positions 10 to 12.
        notifyItemRangeInserted(start, items.size)
    }

    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChatViewHolder(BaseItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val item = list[position]
        with(holder.binding) {
            name.text = if (isStreamer) item.userName else item.streamerName
            lastMessage.text = item.lastMessage.orEmpty()
            important.visibility = if (showImportant && item.important) View.VISIBLE else View.GONE
            val pic = item.getProfilePic(isStreamer)
            // Glide loads only a non-empty picture. With an empty one, this bind does not touch
            // the view.
            if (pic.isNotEmpty()) Glide.with(context).load(pic).into(profilePic)
            // bindingAdapterPosition is read when the tap happens, so it reflects rows inserted
            // after this row was bound.
            root.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition, item, holder) }
            profilePic.setOnClickListener { listener.onProfileClick(holder.bindingAdapterPosition, item, holder) }
        }
    }
}
