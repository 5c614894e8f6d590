package app.taltavan.ui.chat

import androidx.recyclerview.widget.RecyclerView
import app.taltavan.common.utils.custom.CustomLinearLayoutManager

/** Asks for the next page (from the last chat's id) once the last row shows. */
class ChatListScrollListener(
    private val layoutManager: CustomLinearLayoutManager,
    private val activity: StrangerChatListActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (!activity.isLoading && !activity.isLastPage &&
            layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1
        ) {
            activity.isLoading = true
            activity.getChatListResponse()
        }
    }
}
