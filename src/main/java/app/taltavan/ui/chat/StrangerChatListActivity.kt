/*
 * Shows a paged list of stranger chats fetched with getStrangerChatList(fromId) and opens
 * ChatActivity when a row is tapped, optionally forwarding messages into the chosen chat. onCreate
 * reads the stored role, then setUpValues builds the toolbar, the RecyclerView adapter and
 * swipe-to-refresh, and only after marking the screen visible starts the first fetch. Paging state
 * (fromId, isLoading, isLastPage, chatList) is shared with ChatListCallback,
 * ChatListScrollListener and ChatListReceiver, which all receive this activity. refresh() and the
 * swipe listener reset that state and fetch again, and onResume decides from three flags whether
 * to do so.
 */
package app.taltavan.ui.chat

import app.taltavan.ui.login.BaseActivity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import app.taltavan.App
import app.taltavan.adapters.ChatListAdapter
import app.taltavan.adapters.ChatViewHolder
import app.taltavan.adapters.GroupClickListener
import app.taltavan.common.utils.DateUtils
import app.taltavan.common.utils.NetworkUtils
import app.taltavan.common.utils.custom.CustomLinearLayoutManager
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.GroupListModel
import app.taltavan.data.model.GroupModel
import app.taltavan.data.model.GroupOfflineModel
import app.taltavan.data.model.IntentModel
import app.taltavan.data.model.LoginResponse
import app.taltavan.db.CustomTypeConverter
import app.taltavan.db.LocalDB
import app.taltavan.db.dao.GroupDao
import app.taltavan.db.dao.NotificationDao
import app.taltavan.service.ApiService
import app.taltavan.StringRes
import app.taltavan.ui.chatNew.ChatActivity
import app.taltavan.ui.home.HomeConstants

import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import app.taltavan.databinding.StrangerChatListBinding

import java.util.UUID

import javax.inject.Inject

import retrofit2.Call

import timber.log.Timber

/**
 * Activity for the stranger chat list that also serves as the adapter's click listener; its
 * internal members are reachable by the helper classes in this package.
 */
@AndroidEntryPoint
class StrangerChatListActivity() : BaseActivity<StrangerChatListBinding>(), GroupClickListener {

    private lateinit var chatRecyclerView: RecyclerView
    private var chatViewModel: GroupViewModel? = null
    /**
     * Stays null if adapter construction in setRecycler throws, and getChatListResponse then
     * returns early, so no fetch happens at all.
     */
    internal var chatsAdapter: ChatListAdapter? = null
    val chatList = ArrayList<GroupListModel>()
    /**
     * Gate for fetching: false until setUpValues finishes and again between onPause and onResume;
     * requests made while it is false are dropped, not queued.
     */
    private var isScreenVisible = false
    private var intentModel: IntentModel? = null
    private var isStreamer = false
    /**
     * Value -1 asks for the list from the start; refresh and swipe put it back to -1 before
     * fetching.
     */
    internal var fromId: Long = -1
    /**
     * Holds the request in flight so the next fetch can cancel it before starting another.
     */
    private var call: Call<ArrayList<GroupListModel>>? = null
    /**
     * Set from the "forward" extra; when true, feId and name are loaded from the stored login
     * response and used as the sender of forwarded messages.
     */
    private var forward = false
    private var feId = 0L
    private var name = ""

    /**
     * The adapter starts with an empty list, and the scroll listener is given the same layout
     * manager and this activity; if setup throws, the refresh text is shown instead of a list.
     */
    private fun setRecycler() {
        binding.searchView.visibility = View.GONE
        chatRecyclerView = binding.taskRecyclerView
        val layoutManager = CustomLinearLayoutManager(this)
        binding.taskRecyclerView.layoutManager = layoutManager
        try {
            chatsAdapter = ChatListAdapter(
                this,
                isStreamer, HomeConstants.accountId.toLong(), ArrayList(), true, this
            )
            binding.taskRecyclerView.addOnScrollListener(ChatListScrollListener(layoutManager, this))
            chatRecyclerView.adapter = chatsAdapter
        } catch (e: Exception) {
            binding.refreshTv.visibility = View.VISIBLE
            Timber.e(e)
        }
    }

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var notificationDAO: NotificationDao

    @Inject
    lateinit var groupDao: GroupDao

    private fun setProgress(show: Boolean) {
        if (show)
            binding.taskProgress.visibility = View.VISIBLE
        else binding.taskProgress.visibility = View.GONE
    }

    /**
     * Runs only when the screen is visible and the adapter exists; online it shows progress and
     * replaces any earlier request, offline it stops both spinners and shows a toast.
     */
    internal fun getChatListResponse() {
        if (!isScreenVisible)
            return
        if (chatsAdapter == null) return
        binding.refreshTv.visibility = View.GONE
        if (NetworkUtils.isConnected(this)) {
            setProgress(true)
            // Cancelling first means only the latest request can deliver results into chatList.
            call?.cancel()
            call = apiService.getStrangerChatList(fromId)
            call?.enqueue(ChatListCallback(this))
        } else {
            setProgress(false)
            binding.taskRefreshLayout.isRefreshing = false
            Toast.makeText(this, getString(StringRes.not_connected), Toast.LENGTH_SHORT).show()
        }
    }

    private fun setUpToolbar() {
        try {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            Timber.e(e, "setUpToolbar: Error ")
        }
    }

    private var userId = ""
    internal var isLoading = false
    internal var isLastPage: Boolean = false
    private var refresh = false

    /**
     * Order matters: views and the adapter must exist, and isScreenVisible must be true, before
     * getChatListResponse, or the first fetch would be skipped.
     */
    private fun setUpValues() {
        forward = intent.getBooleanExtra("forward", false)
        if (forward) getLoginResponse()

        // onCreate has already called readUserId, so this repeats only when the stored ACCOUNT_ID
        // came back empty.
        if (userId.isEmpty())
            readUserId()

        chatViewModel = ViewModelProvider(this)[GroupViewModel::class.java]

        if (!isStreamer) {
            binding.toolbar.visibility = View.VISIBLE
        }

        setUpToolbar()
        setRecycler()
        setSwipeToRefresh()
        onClicks()
        isScreenVisible = true
        getChatListResponse()
    }

    /**
     * Does the same reset as refresh(): paging flags cleared and both lists emptied before
     * fetching from the start.
     */
    private fun setSwipeToRefresh() {
        binding.taskRefreshLayout.setOnRefreshListener {
            fromId = -1
            isLastPage = false
            isLoading = false
            chatList.clear()
            chatsAdapter?.clear()
            getChatListResponse()
        }
    }

    private fun getLoginResponse() {
        val loginResponse = Gson().fromJson(SharedPref.getString(this, "LOGIN_RESPONSE"), LoginResponse::class.java)
        feId = loginResponse.id
        name = "${loginResponse.name}"
    }

    /**
     * isStreamer is only ever set to true here, for the role string STREAMER; any other role
     * leaves it unchanged.
     */
    private fun readUserId() {
        userId = SharedPref.getString(this, "ACCOUNT_ID") ?: ""
        if (SharedPref.getString(this, "USER_ROLE") == "STREAMER")
            isStreamer = true
    }

    private fun onClicks() {
    }

    /**
     * Builds the ChatActivity intent, sets the App-wide chat fields, clears this chat's counters
     * and launches; in forward mode each message from this screen's own "model" extra is rebuilt
     * as a GroupOfflineModel addressed to the tapped chat. Example: forwarding two messages to
     * chat 42 yields two models, each with chat id 42, sender feId, the current timestamp and its
     * own random UUID.
     */
    override fun onItemClick(index: Int, groupListModel: GroupListModel, holder: ChatViewHolder) {
        try {
            val intent = Intent(this, ChatActivity::class.java)
            if (forward) {
                // Messages to forward come from the intent that started this screen
                val list: ArrayList<GroupModel>? = if (this.intent.getBooleanExtra("chat", false))
                    CustomTypeConverter.fromGroupString(
                        this.intent.getStringExtra("model")
                    )
                else null
                val forwardList = if (list.isNullOrEmpty()
                        .not()
                ) {
                    val forwardedMessages = ArrayList<GroupOfflineModel>()
                    for (item in list!!) {
                        // Null entries in the decoded list are skipped.
                        item?.let {
                            val model = GroupOfflineModel(
                                item.message,
                                item.isFromCamera,
                                item.location,
                                DateUtils.getTodayDateWithTime(
                                    "yyyy-MM-dd HH:mm:ss", true
                                ),
                                groupListModel.id,
                                feId,
                                null,
                                null,
                                null,
                                name,
                                false,
                                null,
                                name,
                                item.messageType,
                                item.thumbnail,
                                "STREAMER",
                                false,
                                true,
                                UUID.randomUUID().toString(),
                                item.audioTime
                            )
                            model.fileName = item.fileName
                            model.contactNumbers = item.contactNumbers
                            // Dimensions are copied only for IMAGE messages; other types keep the
                            // model's defaults.
                            if (item.messageType == "IMAGE") {
                                model.width = item.width
                                model.height = item.height
                            }
                            forwardedMessages.add(model)
                        }
                    }
                    forwardedMessages
                } else null
                // When there is nothing to forward, forwardList is null and Gson writes the text
                // "null".
                intent.putExtra("model", Gson().toJson(forwardList))
            }
            intent.putExtra("forward", forward)
            intent.putExtra("lastMessage", groupListModel.lastMessage)

            // These App fields are written before launch and describe the chat being opened; the
            // title is the user name for streamers and the streamer name otherwise.
            App.chatId = groupListModel.id.toLong()
            App.important = groupListModel.important
            App.profile = groupListModel.getProfilePic(isStreamer)
            App.chatTitle = if (isStreamer) groupListModel.userName else groupListModel.streamerName

            if (intentModel != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("intentModel", Gson().toJson(intentModel))
                intentModel = null
            }
            // Runs on the database executor, so the counters may still be set when ChatActivity
            // starts.
            resetMessage(groupListModel.id.toLong())
            if (forward) {
                // In forward mode the new activity starts a fresh task and this screen finishes.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivityForResult(intent, REQUEST_ADD)
                finish()
            } else {
                startActivityForResult(intent, REQUEST_ADD)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onProfileClick(index: Int, chatListModel: GroupListModel?, holder: ChatViewHolder?) {
    }

    /**
     * Marks the screen visible again when ChatActivity returns with REQUEST_ADD.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_ADD -> {
                isScreenVisible = true
            }
        }
    }

    /**
     * Returns true for every item, and only the home button has an effect.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): StrangerChatListBinding {
        return StrangerChatListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readUserId()
        setUpValues()
    }

    /**
     * Receiver is created with this activity; it is registered in onStart and removed in onStop,
     * so broadcasts arrive only while the activity is started.
     */
    private val broadcastReceiver = ChatListReceiver(this)

    override fun onPause() {
        super.onPause()
        isScreenVisible = false
    }

    /**
     * At most one refresh happens per resume: the first branch that fires clears the flags checked
     * by the later ones. Visibility is set first so that refresh() is not dropped.
     */
    override fun onResume() {
        super.onResume()
        isScreenVisible = true
        if (refreshScreen) {
            refresh()
            refreshScreen = false
            App.notificationAvailable = false
            refresh = false
        }
        if (refresh) {
            refresh()
            refresh = false
            App.notificationAvailable = false
        }
        if (App.notificationAvailable) {
            refresh()
            App.notificationAvailable = false
        }
    }

    override fun onStart() {
        super.onStart()
        registerReceiver()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver()
    }

    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        // Only local broadcasts with this action reach the receiver.
        intentFilter.addAction("GROUP_CHAT_NOTIFICATION_REFRESH")
        LocalBroadcastManager.getInstance(this).registerReceiver(
            broadcastReceiver, intentFilter
        )
    }

    private fun unregisterReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }

    /**
     * Resets paging to the first page and empties both the activity's list and the adapter before
     * fetching again.
     */
    internal fun refresh() {
        fromId = -1
        isLastPage = false
        isLoading = false
        chatList.clear()
        chatsAdapter?.clear()
        getChatListResponse()
    }

    /**
     * Clears the notification count and the message count for the given chat id on the database
     * write executor, off the main thread.
     */
    private fun resetMessage(resetId: Long) {
        LocalDB.databaseWriteExecutor.execute {
            notificationDAO.resetNotificationCount(resetId)
            notificationDAO.resetMessageCount(resetId)
        }
    }

    companion object {
        /**
         * Request code used when starting ChatActivity and checked in onActivityResult.
         */
        const val REQUEST_ADD = 1020

        /**
         * Static flag that any code can set; the next onResume refreshes the list and clears it.
         */
        @JvmStatic
        var refreshScreen = false
    }
}
