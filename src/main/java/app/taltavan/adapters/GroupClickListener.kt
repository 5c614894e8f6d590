package app.taltavan.adapters

import app.taltavan.data.model.GroupListModel

/** Taps on a chat list's rows: the row, or its picture. */
interface GroupClickListener {
    fun onItemClick(index: Int, groupListModel: GroupListModel, holder: ChatViewHolder)
    fun onProfileClick(index: Int, chatListModel: GroupListModel?, holder: ChatViewHolder?)
}
