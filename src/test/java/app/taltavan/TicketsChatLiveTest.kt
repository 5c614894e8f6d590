/*
 * Covers support tickets, stranger chats, live streams and some standalone helpers, each test
 * signing in through the launcher with home() and then walking the app's screens. The test server
 * plays the other side. stub() posts to its control endpoints, or to its API as another device,
 * and turns each number in the reply into a plain string. push() hands such a map to
 * FirebaseNotificationService as received message data. Paging checks are built around
 * App.pageSize, with one full page plus a few extra items. Local state is checked in LocalDB on
 * its write executor, and notifications through the shadow NotificationManager.
 */
package app.taltavan

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.CohostRequestModel
import app.taltavan.db.LocalDB
import app.taltavan.service.FirebaseNotificationService
import app.taltavan.ui.chat.StrangerChatListActivity
import app.taltavan.ui.home.fragments.LiveTabFragment
import app.taltavan.ui.chatNew.ChatActivity
import app.taltavan.ui.livestreaming.LiveStreamingActivity
import app.taltavan.ui.livestreaming.WebViewCacheManager
import app.taltavan.ui.livestreaming.WebViewLiveStreamActivity
import app.taltavan.ui.livestreaming.bottomsheet.CohostRequestBottomSheet
import android.Manifest
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.taltavan.adapters.ReorderablePictureAdapter
import app.taltavan.adapters.PictureEditAdapter
import app.taltavan.common.utils.custom.PictureActionListener
import app.taltavan.data.model.VideoCallGameRequestModel
import app.taltavan.ui.livestreaming.bottomsheet.GameRequestBottomSheet
import app.taltavan.ui.livestreaming.bottomsheet.GameRequestListener
import app.taltavan.ui.bottomsheet.TicketDetailsBottomSheet
import app.taltavan.ui.login.LoginActivity
import app.taltavan.ui.user.CreateNewTicketActivity
import app.taltavan.ui.user.TicketsActivity
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class TicketsChatLiveTest {
    /**
     * Shared with every test in this class. Its old-API switch, set by home(), is turned back off
     * after each test.
     */
    private val server = AppDriver.server

    @After
    fun reset() = server.setConfig("useOldApi", false)

    /** Logs in (device login, a new user each test) from the app's start: the screen a login reaches. */
    private fun home(device: String = "device-" + System.nanoTime()): Activity {
        server.setConfig("useOldApi", true)
        val login = AppDriver.launch() as LoginActivity
        android.provider.Settings.Secure.putString(login.contentResolver, android.provider.Settings.Secure.ANDROID_ID, device)
        login.binding.fastLoginBtn.performClick()
        // Login starts one screen, which starts the next; the second started activity is the one
        // returned.
        return AppDriver.open(AppDriver.nextStarted(AppDriver.open<Activity>(AppDriver.nextStarted(login))))
    }

    /**
     * Builds the activity for an intent from `from`, applies `extras` to it, and runs it through
     * setup(). The controller is returned so that the caller can drive the lifecycle.
     */
    private fun <A : Activity> start(from: Activity, type: Class<A>, extras: Intent.() -> Unit = {}): ActivityController<A> =
        Robolectric.buildActivity(type, Intent(from, type).apply(extras)).setup()

    /** The support desk's side of the stand-in server (not an app call), or another device's (its session, a JSON body). */
    private fun stub(path: String, auth: String? = null, body: String? = null): Map<String, String> {
        // Always a POST, with or without a body. Gson reads JSON numbers as Double, so each number
        // becomes a whole-number string: 12.0 turns into "12", and a fractional part is dropped by
        // toLong. Other values use their string form, which matches the all-string data that a
        // push message carries.
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        auth?.let { c.setRequestProperty("Authorization", it) }
        body?.let { c.doOutput = true; c.outputStream.write(it.toByteArray()) }
        @Suppress("UNCHECKED_CAST")
        return (Gson().fromJson(c.inputStream.reader().readText(), Map::class.java) as Map<String, Any>).mapValues {
            (it.value as? Double)?.toLong()?.toString() ?: "${it.value}"
        }
    }

    /**
     * Lays the list out 480 by 4000 and reads the given text view of every attached child. An
     * empty list is returned too, so callers that need a size test it in their own wait.
     */
    private fun rows(list: RecyclerView, id: Int = IdResources.ticketTopic): List<String> = AppDriver.waitFor {
        list.measure(0, 0); list.layout(0, 0, 480, 4000)
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    /**
     * Uses a new service instance for each push. Each map entry becomes a bundle extra of the
     * RemoteMessage, which onMessageReceived reads as the message data.
     */
    private fun push(data: Map<String, String>) = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        .onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))

    /** Logs in, and the streamer 1001 opens count chats with the new user (the last one pushed). */
    private fun chatsOpened(count: Int): Pair<Activity, Long> {
        // The server opens `count` chats with messages hi0, hi1 and so on. Only the reply for the
        // last one is pushed, and its chatId is returned with the home screen.
        val home = home()
        val me = SharedPref.getString(home, "ACCOUNT_ID")!!
        var last: Map<String, String> = emptyMap()
        repeat(count) { last = stub("stub/chats/open?userId=$me&streamerId=1001&message=hi$it") }
        push(last)
        return home to last.getValue("chatId").toLong()
    }

    @Test
    fun strangerChatsComePageByPageAndOpenTheChatWithItsCountsReset() {
        // One chat more than a page, so the list needs a second page.
        val (home, lastChat) = chatsOpened(App.pageSize + 1)
        val dao = LocalDB.getInstance(home).notificationDao()
        // The push stored one unread message for the last chat. The DAO is queried on the database
        // executor, and the future's get() waits for the answer.
        AppDriver.waitFor { LocalDB.databaseWriteExecutor.submit<Int> { dao.messageCount(lastChat) }.get().takeIf { it == 1 } }
        home.findViewById<View>(IdResources.homeChats).performClick()
        val screen = AppDriver.open<StrangerChatListActivity>(AppDriver.nextStarted(home))
        val list = screen.binding.taskRecyclerView
        // Before any scrolling, the first page fills 20 rows.
        AppDriver.waitFor { list.adapter!!.itemCount.takeIf { it == 20 } }
        // Scrolling to the last row of the first page loads the next page, bringing the total to
        // pageSize + 1.
        list.scrollToPosition(19)
        AppDriver.waitFor { list.adapter!!.itemCount.takeIf { it == App.pageSize + 1 } }
        list.scrollToPosition(App.pageSize)
        // The short second page marks the list as finished.
        AppDriver.waitFor { screen.isLastPage.takeIf { it } }

        // The newest chat comes first. It was opened last, at index pageSize, so its message is
        // "hi" followed by pageSize.
        assertEquals("hi${App.pageSize}", rows(list, IdResources.lastMessage).first())
        list.getChildAt(0).performClick()
        val chat = AppDriver.open<ChatActivity>(AppDriver.nextStarted(screen))
        assertEquals("Asha Verma", chat.binding.chatTitle.text.toString())
        // Opening the chat resets its unread count in the local database to 0.
        AppDriver.waitFor { LocalDB.databaseWriteExecutor.submit<Int> { dao.messageCount(lastChat) }.get().takeIf { it == 0 } }
    }

    @Test
    fun aMessageLongPressedInAChatIsForwardedIntoThePickedChatAndTheListLeaves() {
        val (home, lastChat) = chatsOpened(2)
        home.findViewById<View>(IdResources.homeChats).performClick()
        val list = AppDriver.open<StrangerChatListActivity>(AppDriver.nextStarted(home))
        // Waits until both opened chats are listed.
        AppDriver.waitFor { rows(list.binding.taskRecyclerView, IdResources.name).takeIf { it.size == 2 } }
        // Row 1 is the older chat, whose message is hi0, because the list puts the newest chat
        // first.
        list.binding.taskRecyclerView.getChildAt(1).performClick()
        val first = AppDriver.open<ChatActivity>(AppDriver.nextStarted(list))
        // Long-pressing its only message starts the chat list again, this time as a picker for the
        // forward.
        first.binding.messages.getChildAt(0).performLongClick()
        val screen = AppDriver.open<StrangerChatListActivity>(AppDriver.nextStarted(first))
        AppDriver.waitFor { rows(screen.binding.taskRecyclerView, IdResources.name).takeIf { it.size == 2 } }
        screen.binding.taskRecyclerView.getChildAt(0).performClick()
        val intent = AppDriver.nextStarted(screen)
        // The picked chat is started with CLEAR_TASK, and the picker finishes, so no list screen
        // is left behind.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertEquals(true, screen.isFinishing)
        val chat = AppDriver.open<ChatActivity>(intent)
        // App.chatId now holds the picked chat, the last one opened.
        assertEquals(lastChat, App.chatId)
        // The picked chat shows its own message, hi1, and then the forwarded hi0.
        assertEquals(listOf("hi1", "hi0"), (0 until chat.binding.messages.childCount).map { (chat.binding.messages.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun ticketIsRaisedListedResolvedAndOpenedFromItsNotification() {
        val home = home()
        home.findViewById<View>(IdResources.homeTickets).performClick()
        // Built through a controller so that the list can be paused and resumed after the ticket
        // is sent.
        val tickets = Robolectric.buildActivity(TicketsActivity::class.java, AppDriver.nextStarted(home)).setup()
        val screen = tickets.get()
        screen.binding.createTicket.performClick()
        val create = AppDriver.open<CreateNewTicketActivity>(AppDriver.nextStarted(screen))
        // The topics come from the server, so the spinner gets its adapter only after they load.
        AppDriver.waitFor { create.binding.topicSpinner.adapter }
        // Sending with an empty description sets an error on that field and keeps the screen open.
        create.binding.sendBtn.performClick()
        assertEquals(create.getString(StringRes.ticket_description_required), create.binding.descriptionEt.error)
        // The topic at position 1 is the one that later appears as the ticket's topic.
        create.binding.topicSpinner.setSelection(1)
        create.binding.descriptionEt.setText("The call dropped")
        create.binding.sendBtn.performClick()
        // The create screen finishes once the ticket is sent.
        AppDriver.waitFor { if (create.isFinishing) true else null }

        // Pausing and resuming the list screen makes it show the new ticket.
        tickets.pause().resume()
        AppDriver.waitFor { rows(screen.binding.myTicketsRv).takeIf { it == listOf("Call issue") } }

        // The desk resolves it; the server's push reaches the device.
        val push = stub("stub/tickets/resolve?id=${ticketId(screen)}&resolution=Refunded")
        Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { push.forEach { (k, v) -> putString(k, v) } }))
        // After the push is handled, the open list shows the row's status as closed.
        AppDriver.waitFor {
            screen.binding.myTicketsRv.getChildAt(0)?.findViewById<TextView>(IdResources.ticketStatus)?.text
                ?.takeIf { it == screen.getString(StringRes.ticket_closed) }
        }
        // The push also posted a notification. The content intent of the latest notification is
        // opened as a fresh tickets screen.
        val manager = shadowOf(home.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val opened = shadowOf(manager.allNotifications.last().contentIntent).savedIntent
        val fromNotification = AppDriver.open<TicketsActivity>(opened)
        // Opened from the notification, the screen shows the details sheet with the resolution and
        // the original description.
        val sheet = AppDriver.waitFor {
            fromNotification.supportFragmentManager.fragments.firstOrNull { it is TicketDetailsBottomSheet } as TicketDetailsBottomSheet?
        }
        AppDriver.waitFor { sheet.view }
        assertEquals("Refunded", sheet.binding.ticketResolution.text.toString())
        assertEquals("The call dropped", sheet.binding.ticketDescription.text.toString())
    }

    /**
     * Reads the id of the first ticket the API returns for this user, who has raised only one. A
     * null body would throw at the !! check.
     */
    private fun ticketId(screen: TicketsActivity) =
        runBlocking { screen.app().component.apiService().getMyRaisedTickets(0, 1).body()!!.first().id }

    /**
     * The application cast to App, for reaching its component and API service.
     */
    private fun Activity.app() = application as App

    @Test
    fun ticketsComePageByPageUntilAShortPage() {
        val home = home()
        val api = AppDriver.app().component.apiService()
        // Raises pageSize + 3 tickets directly through the API as the signed-in user. That makes a
        // full first page and a short second page of three.
        runBlocking { repeat(App.pageSize + 3) { api.raiseTicket(mapOf("topic" to "Other", "description" to "n$it", "media" to "")) } }
        val screen = start(home, TicketsActivity::class.java).get()
        val list = screen.binding.myTicketsRv
        // Only the first page is loaded at start.
        AppDriver.waitFor { list.adapter!!.itemCount.takeIf { it == App.pageSize } }
        list.scrollToPosition(App.pageSize - 1)
        // Scrolling to the last row of page one loads the second page of three.
        AppDriver.waitFor { list.adapter!!.itemCount.takeIf { it == App.pageSize + 3 } }
        list.scrollToPosition(App.pageSize + 2)
        // Reaching the end of the short page and idling loads nothing more, because a page shorter
        // than pageSize ends the paging.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(App.pageSize + 3, list.adapter!!.itemCount)
    }

    @Test
    fun streamerGoesLiveAnswersACohostRequestMutesAndEnds() {
        // Logs in as the seeded streamer 2004, who can go live.
        val home = home("seed-streamer-device-2004")
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // The go-live button on the live tab starts the streaming screen, which is then opened.
        val screen = AppDriver.open<LiveStreamingActivity>(liveTab(home) { it.requireView().findViewById<View>(IdResources.goLiveBtn).performClick() })
        val stream = AppDriver.waitFor { screen.viewModel.liveStream.value }
        // The status text is formatted with a participant count of 1, the host alone.
        assertEquals(screen.getString(StringRes.live_now, 1), screen.binding.statusTxt.text.toString())

        // The viewer 1002 asks to join; the host's device gets the push and the sheet.
        push(stub("stub/livestream/cohost-request?livestreamId=${stream.id}&userId=1002"))
        // The server records viewer 1002's request and returns its push. Handing that push to the
        // service makes the screen show the request sheet.
        val sheet = AppDriver.waitFor { screen.supportFragmentManager.findFragmentByTag("CohostRequestBottomSheet") as CohostRequestBottomSheet? }
        val sheetView = AppDriver.waitFor { sheet.view }
        assertEquals("Ravi Kumar wants to join as Co-host.", sheetView.findViewById<TextView>(IdResources.titleTxt).text.toString())
        assertEquals("Lv3", sheetView.findViewById<TextView>(IdResources.userLevel).text.toString())
        sheetView.findViewById<android.view.View>(IdResources.acceptCohostBtn).performClick()
        // After the accept, the participant list shows the host as "You" first and the cohost
        // second.
        AppDriver.waitFor { rows(screen.binding.participantsRv, IdResources.name).takeIf { it == listOf("You", "Ravi Kumar") } }

        // Tapping the cohost opens a confirmation dialog. Its positive button mutes them, after
        // which the stream's muted list holds 1002.
        screen.binding.participantsRv.getChildAt(1).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.waitFor { screen.viewModel.liveStream.value?.muted?.takeIf { it == listOf(1002L) } }

        // Ending the stream also asks for confirmation, and confirming finishes the screen.
        screen.binding.endLiveBtn.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.waitFor { if (screen.isFinishing) true else null }
    }

    @Test
    fun theHostsAcceptReachesTheViewerWhoJoinsAsCohost() {
        // This device logs in as viewer 1002. The host side runs only through stub() calls that
        // carry the host's token.
        home("seed-device-1002")
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // The host (2004) goes live on her device; the viewer asks to join with this device's push token.
        val host = stub("api/v1/auth/device", body = "{\"deviceId\":\"seed-streamer-device-2004\"}").getValue("authToken")
        // The token from the host's device login goes in the Authorization header to start the
        // stream.
        val stream = stub("api/v1/livestream/start", host).getValue("id")
        // The token parameter ties the request to a push token that the server queues pushes
        // under. The request's model, returned as a string, is parsed to get its cohostId.
        val request = Gson().fromJson(stub("stub/livestream/cohost-request?livestreamId=$stream&userId=1002&token=viewer-device")
            .getValue("model"), CohostRequestModel::class.java)
        // The host accepts through the API, which queues a push for the viewer's token.
        stub("api/v1/livestream/cohost/${request.cohostId}/accept", host)
        // single() requires exactly one queued push for that token. Its values are turned into
        // strings and delivered, and delivery starts the streaming screen as cohost.
        push(server.takePushes("viewer-device").single().mapValues { "${it.value}" })
        val screen = AppDriver.open<LiveStreamingActivity>(shadowOf(AppDriver.app()).nextStartedActivity)
        // The cohostOf extra carries the stream's id, and it defaults to -1 when missing.
        assertEquals(stream.toLong(), screen.intent.getLongExtra("cohostOf", -1))
        // The viewer sees the host first and itself as "You".
        AppDriver.waitFor { rows(screen.binding.participantsRv, IdResources.name).takeIf { it == listOf("Nisha Jain", "You") } }
        // The host ends the stream, so the shared server keeps no live stream from this test.
        stub("api/v1/livestream/$stream/end", host)
    }

    /** The home's live tab, and the screen that the action on it starts. */
    private fun liveTab(home: Activity, action: (LiveTabFragment) -> Unit): Intent {
        // Switches to the live tab and waits for its fragment and view. It then runs `action` on
        // the tab and returns the intent that the action started.
        home.findViewById<View>(IdResources.homeLive).performClick()
        val tab = AppDriver.waitFor { (home as AppCompatActivity).supportFragmentManager.findFragmentByTag("LiveTabFragment") as LiveTabFragment? }
        AppDriver.waitFor { tab.view }
        action(tab)
        return AppDriver.nextStarted(home)
    }

    @Test
    fun webCacheKeepsTheNewestFilesUnderItsLimitAndNamesThemByTheirPath() {
        val app = AppDriver.app()
        // The extension comes from the path only: the query and fragment are dropped and the
        // result is lower-cased. A path with no extension gives none.
        assertEquals(".png", WebViewCacheManager.getFileExtension("https://cdn.example/a/b.PNG?v=2#top"))
        assertEquals("", WebViewCacheManager.getFileExtension("https://cdn.example/live/stream"))
        assertEquals("image/png", WebViewCacheManager.getMimeType("https://cdn.example/a.png?v=2"))
        // Enough free space (over 1 GiB): files are kept.
        ShadowStatFs.registerStats(app.cacheDir, 1 shl 20, 1 shl 20, 1 shl 20)
        val mb = ByteArray(1024 * 1024)
        val urls = (0 until 3).map { "https://cdn.example/live/$it.mp4?t=$it" }
        urls.forEachIndexed { i, url ->
            WebViewCacheManager.saveToCache(app, url, mb.inputStream())
            // Modified times of 1,000,000, 2,000,000 and 3,000,000 ms make index 0 the oldest file
            // and index 2 the newest.
            WebViewCacheManager.getCacheFile(app, url).setLastModified(1_000_000L * (i + 1))
        }
        assertEquals(true, urls.all { WebViewCacheManager.isCached(app, it) })
        // Trimmed to 2 MiB: the oldest goes.
        WebViewCacheManager.clearOldCache(app, 2)
        assertEquals(listOf(false, true, true), urls.map { WebViewCacheManager.isCached(app, it) })
        WebViewCacheManager.clearAllCache(app)
        // Clearing everything removes the webview_cache directory itself.
        assertEquals(false, File(app.cacheDir, "webview_cache").exists())
    }

    @Test
    fun webLiveStreamCallsItsStreamerAndItsPictureInPictureClosesOnDemand() {
        val home = home("seed-streamer-device-2004")
        // The streamer starts a stream directly through the API so that it appears in the live
        // tab's list.
        val stream = runBlocking { AppDriver.app().component.apiService().startLiveStream().body()!! }
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val page = liveTab(home) { tab ->
            val list = tab.requireView().findViewById<android.view.ViewGroup>(IdResources.liveList)
            // The children from index 2 on are read as stream rows. The row starting with the
            // streamer's name is tapped.
            AppDriver.waitFor { (2 until list.childCount).map { list.getChildAt(it) as TextView }.firstOrNull { it.text.startsWith(stream.streamerName!!) } }.performClick()
        }
        // The page URL is the web base URL plus livestream/ and the stream id.
        assertEquals(App.WEB_VIEW_BASE_URL + "livestream/" + stream.id, page.getStringExtra("url"))
        val screen = AppDriver.open<WebViewLiveStreamActivity>(page)
        // Passing the streamer as a JSON string with true starts an audio call to that streamer.
        screen.callStreamer("{\"id\":1001,\"name\":\"Asha Verma\",\"profilePic\":\"\"}", true)
        val call = AppDriver.nextStarted(screen)
        assertEquals(listOf("app.taltavan.ui.call.CallActivity", "AUDIO", "Asha Verma"),
            listOf(call.component!!.className, call.getStringExtra("KEY_CALL_TYPE"), call.getStringExtra("NAME")))
        // Entering picture-in-picture lets the static destroyPipActivity finish this screen.
        screen.onPictureInPictureModeChanged(true, screen.resources.configuration)
        WebViewLiveStreamActivity.destroyPipActivity()
        assertEquals(true, screen.isFinishing)
    }

    @Test
    fun gameRequestSheetShowsTheLevelAndAnswers() {
        val home = home() as AppCompatActivity
        val answers = mutableListOf<String>()
        // The first value, 7, comes back as streamerUserGameId. The level string "5" is shown as
        // Lv5.
        GameRequestBottomSheet.newInstance(VideoCallGameRequestModel(7, 1002, 55, null, "Ravi", "5")).apply {
            listener = object : GameRequestListener {
                override fun onGameRequestAccepted(model: VideoCallGameRequestModel) { answers += "accepted ${model.streamerUserGameId}" }
                override fun onGameRequestRejected(model: VideoCallGameRequestModel) { answers += "rejected" }
                override fun onBottomSheetDismissed() { answers += "dismissed" }
            }
        }.show(home.supportFragmentManager, "game")
        val view = AppDriver.waitFor { (home.supportFragmentManager.findFragmentByTag("game") as GameRequestBottomSheet?)?.view }
        val level = view.findViewById<TextView>(IdResources.userLevel)
        assertEquals(View.VISIBLE to "Lv5", level.visibility to level.text.toString())
        view.findViewById<View>(IdResources.acceptCohostBtn).performClick()
        // Accepting reports the request first and then the sheet's dismissal, in that order.
        AppDriver.waitFor { answers.takeIf { it == listOf("accepted 7", "dismissed") } }
    }

    @Test
    fun pictureDeleteAfterADragRemovesTheTappedPicture() {
        val home = home()
        val deleted = mutableListOf<String>()
        val pictures = mutableListOf("a.png", "b.png", "c.png")
        val listener = object : PictureActionListener {
            override fun onItemClick(url: String, position: Int) {}
            override fun onDeleteClick(url: String) { deleted += url }
        }
        val list = RecyclerView(home).apply { layoutManager = LinearLayoutManager(home) }
        val adapter = ReorderablePictureAdapter(home, pictures, listener)
        list.adapter = adapter
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        // Moves a.png from position 0 to 2, so the shared list reads b.png, c.png, a.png.
        adapter.onRowMoved(0, 2)
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        // The row that showed a.png is now the last one: its delete removes a.png.
        val last = list.findViewHolderForAdapterPosition(2)!!.itemView
        // The delete on the row now at position 2 removes a.png from the shared list and reports
        // it.
        last.findViewById<ImageView>(IdResources.deleteButton).performClick()
        assertEquals(listOf("b.png", "c.png") to listOf("a.png"), pictures to deleted)
    }

    @Test
    fun pictureEditorOffersDeleteOnAPicture() {
        val home = home()
        val deleted = mutableListOf<String>()
        val listener = object : app.taltavan.adapters.PictureActionListener {
            override fun onItemClick(url: String, position: Int) {}
            override fun onItemAddClick(position: Int) {}
            override fun onDeleteClick(url: String, position: Int) { deleted += "$url $position" }
        }
        val list = RecyclerView(home).apply { layoutManager = LinearLayoutManager(home) }
        // The second entry is the add slot, which carries no picture.
        list.adapter = PictureEditAdapter(home, mutableListOf("a.png", ""), listener)
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        // The picture's row shows its delete (the empty add slot has none); a tap reports it.
        fun delete(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(IdResources.deleteButton)
        // Only the picture's row shows a delete button; the add slot's is gone.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(delete(0).visibility, delete(1).visibility))
        delete(0).performClick()
        // The report carries the picture's URL and its position, 0.
        assertEquals(listOf("a.png 0"), deleted)
    }
}
