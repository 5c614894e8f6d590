package app.taltavan.ui.chat

import android.view.View
import app.taltavan.data.model.GroupListModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * One page of the stranger chat list: appended, the next page keyed by its last chat's id; an
 * empty page is the last. A failed load shows the refresh text.
 */
class ChatListCallback(private val activity: StrangerChatListActivity) : Callback<ArrayList<GroupListModel>> {
    override fun onResponse(call: Call<ArrayList<GroupListModel>>, response: Response<ArrayList<GroupListModel>>) {
        done()
        val page = response.body()
        if (!response.isSuccessful || page == null) {
            activity.binding.refreshTv.visibility = View.VISIBLE
            return
        }
        if (page.isEmpty()) {
            activity.isLastPage = true
        } else {
            activity.chatList.addAll(page)
            activity.chatsAdapter?.addItems(page)
            activity.fromId = page.last().id
        }
    }

    override fun onFailure(call: Call<ArrayList<GroupListModel>>, t: Throwable) {
        // A request cancelled for a newer one leaves the screen to the newer one.
        if (call.isCanceled) return
        done()
        Timber.e(t)
        activity.binding.refreshTv.visibility = View.VISIBLE
    }

    private fun done() {
        activity.isLoading = false
        activity.binding.taskProgress.visibility = View.GONE
        activity.binding.taskRefreshLayout.isRefreshing = false
    }
}
