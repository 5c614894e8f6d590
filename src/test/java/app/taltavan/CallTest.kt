/*
 * Drives calls end to end against the server's call routes. Each test logs in through the
 * launcher, sets a balance and places a call, then follows the ringing screen, the in-call screen
 * and the review. CallRoutes.current() shows the server side: call records, balances, reviews,
 * games and a clock the tests advance. RtcEngine.calls() lists what the app asked of the RTC
 * engine. push delivers data messages to the notification service as if they had arrived. hangUp
 * ends calls and restores the streamer and config flags that tests change.
 */
package app.taltavan

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.StreamerModel
import app.taltavan.service.FirebaseNotificationService
import app.taltavan.ui.call.BotCallActivity
import app.taltavan.ui.call.CallActivity
import app.taltavan.ui.call.WebViewCallActivity
import app.taltavan.ui.call.ZegoVideoCallActivity
import app.taltavan.ui.bottomsheet.VideoCallBottomSheet
import app.taltavan.ui.login.LoginActivity
import app.taltavan.ui.user.StreamerReviewActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rtcsdk.RtcEngine
import stubserver.CallRoutes
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CallTest {
    private val server = AppDriver.server
    /**
     * A getter, so each use reads the current routes again.
     */
    private val calls get() = CallRoutes.current()
    /**
     * The streamer as the list shows her. vipCallRate 18.0 is the rate the server charges, so ring
     * raises no rate dialog.
     */
    private val asha = StreamerModel(1001, "Asha Verma", "http://localhost:8080/images/u1001.png", displayRate = 20.0, vipCallRate = 18.0)

    @After
    fun hangUp() {
        // Ends any call still open, puts streamer 1001 back on line and restores the default
        // flags.
        calls.hangUpAll()
        calls.setOnline(1001, true)
        server.setConfig("useOldApi", false)
        server.setConfig("rtcScreenType", "NATIVE")
    }

    /** Logs in on this device (the device login) and tops the account up: the home screen. */
    private fun home(balance: Double = 100.0): Activity {
        server.setConfig("useOldApi", true)
        val login = AppDriver.launch() as LoginActivity
        login.binding.fastLoginBtn.performClick()
        val splash = AppDriver.open<Activity>(AppDriver.nextStarted(login))
        val home = AppDriver.open<Activity>(AppDriver.nextStarted(splash))
        // The balance is set on the server for the account that has just logged in.
        calls.setBalance(me(home), balance)
        return home
    }

    /**
     * The account id the login stored. !! throws if no login has happened.
     */
    private fun me(context: Activity) = SharedPref.getString(context, "ACCOUNT_ID")!!.toLong()

    /** Taps call on Asha as the streamer list does for a VIP, at the rates it shows: the ringing screen. */
    private fun ring(home: Activity, listed: StreamerModel = asha): CallActivity {
        CallActivity.userCall(home, listed, isVip = true)
        val screen = AppDriver.open<CallActivity>(AppDriver.nextStarted(home))
        // videoId stays -1 until the server has created the call.
        AppDriver.waitFor { if (screen.videoId != -1L) true else null }
        return screen
    }

    /**
     * Advances the main looper's clock, running every timer that falls due, such as ringing
     * timeouts and countdowns.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Asha answers; the ringing screen hands over to the in-call screen, which joins the room. */
    private fun <A : Activity> answer(screen: CallActivity): A {
        // The call is answered on the server, and the ringing screen then starts the in-call
        // screen.
        calls.answer(screen.videoId, 1001)
        val next = AppDriver.waitFor { shadowOf(screen).nextStartedActivity }
        return AppDriver.open(next)
    }

    private fun push(data: Map<String, String>) {
        val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        // Each entry of data becomes a string extra, the way data messages arrive.
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
        // Handlers that the service posts to the main thread run before the test asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun placingACallRingsThenOpensTheCallScreen() {
        val home = home()
        val screen = ring(home)
        assertEquals("Asha Verma", screen.binding.name.text.toString())
        // The caller (1004) is a VIP: Asha's VIP rate.
        assertEquals("18.0/min", screen.binding.userCoin.text.toString())
        // The listed rate is the one charged: no rate-change dialog.
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(IdResources.btn_continue) != null })
        assertEquals(screen.getString(R.string.ringing), screen.binding.callRole.text.toString())
        val call = calls.call(screen.videoId)
        // Before the answer, the server holds the call as ringing.
        assertEquals("RINGING", call["status"])
        val inCall = answer<ZegoVideoCallActivity>(screen)
        assertEquals(screen.videoId, inCall.videoId)
        // The room is named after the call's id.
        assertEquals("call_${screen.videoId}", inCall.intent.getStringExtra("KEY_CALLING_CHANNEL"))
        assertTrue(screen.isFinishing)
        inCall.binding.btnEndCall.performClick()
        AppDriver.waitFor { if (calls.call(screen.videoId)["status"] == "COMPLETED") true else null }
        // Hanging up while ringing cancels the call.
        val again = ring(home)
        // Hanging up before any answer.
        again.binding.hangupBtn.performClick()
        AppDriver.waitFor { if (again.isFinishing) true else null }
        assertEquals("CANCELLED", calls.call(again.videoId)["status"])
    }

    @Test
    fun aCallThatCostsMoreThanTheRateSeenWaitsForTheUser() {
        // The list shows 10, but the server charges 18, so a rate-change dialog opens.
        val screen = ring(home(), listed = asha.copy(vipCallRate = 10.0))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        calls.answer(screen.videoId, 1001)
        idle(2)
        // Even answered and after 2 s, no in-call screen starts while the dialog waits.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        val timer = dialog.findViewById<android.widget.TextView>(IdResources.dialog_timer)!!.text.toString()
        assertTrue(timer, timer.startsWith("Take action within "))
        dialog.findViewById<View>(IdResources.btn_continue)!!.performClick()
        // Continuing records the charged rate as the one seen, and only then does the call go on.
        assertEquals(18.0, App.lastCallRatePriceSeenByUser, 0.0)
        AppDriver.waitFor { shadowOf(screen).nextStartedActivity }
    }

    @Test
    fun aCallNeedsBalanceAFreeTrialIsOnceAndRingingGivesUp() {
        val home = home(balance = 5.0)
        CallActivity.userCall(home, asha)
        val refused = AppDriver.open<CallActivity>(AppDriver.nextStarted(home))
        AppDriver.waitFor { if (refused.isFinishing) true else null }
        // A balance of 5 is refused before any ringing.
        assertEquals("Error: Insufficient balance", ShadowToast.getTextOfLatestToast())
        // The free trial needs no balance; unanswered, it gives up after 30 s (the server too).
        CallActivity.userFreeTrialCall(home, asha)
        val trial = AppDriver.open<CallActivity>(AppDriver.nextStarted(home))
        AppDriver.waitFor { if (trial.videoId != -1L) true else null }
        assertEquals("FREE_TRIAL", calls.call(trial.videoId)["randomCallType"])
        idle(31)
        assertTrue(trial.isFinishing)
        // The server's clock moves 31 s too, so its side of the trial also times out.
        CallRoutes.advanceClock(31)
        CallActivity.userFreeTrialCall(home, asha)
        val again = AppDriver.open<CallActivity>(AppDriver.nextStarted(home))
        AppDriver.waitFor { if (again.isFinishing) true else null }
        // A second free trial for the same account is refused.
        assertEquals("Error: Free trial already used", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun inCallPingsChargeWarnsAndEndsWithAReview() {
        val home = home(balance = 45.0)
        val inCall = answer<ZegoVideoCallActivity>(ring(home))
        AppDriver.waitFor { if (inCall.binding.timerLeft.visibility == View.VISIBLE) true else null }
        assertTrue(RtcEngine.calls().contains("ZEGO:loginRoom(call_${inCall.videoId},${me(home)})"))
        // The user is in (the pings say so): the retry loop joins the room no second time.
        idle(6)
        // One room login after 6 more seconds.
        assertEquals(1, RtcEngine.calls().count { it == "ZEGO:loginRoom(call_${inCall.videoId},${me(home)})" })
        inCall.binding.btnSpeaker.performClick()
        idle(1)
        assertTrue(RtcEngine.calls().contains("ZEGO:setAudioRouteToSpeaker(true)"))
        assertTrue(inCall.binding.btnSpeaker.isActivated)
        // 100 s in at 18/min, 45 of balance leaves 50 s: the warning and the countdown.
        CallRoutes.advanceClock(100)
        // 18 per minute is 0.3 per second. 100 s costs 30, and the 15 left lasts 50 s, which puts
        // the call below the warning point.
        AppDriver.waitFor { if (inCall.binding.secondsLeft.visibility == View.VISIBLE) true else null }
        assertTrue(inCall.binding.secondsLeft.text.startsWith(inCall.getString(R.string.seconds_left)))
        assertEquals(inCall.getString(R.string.low_balance), shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).title)
        ShadowDialog.getLatestDialog().dismiss()
        // Asha asks for a rose: the user sends it from the balance.
        val gift = """{"id":1,"name":"Rose","amount":5.0,"streamerAmount":5,"url":"","animationUrl":null,"bracketId":1}"""
        push(mapOf("type" to "GIFT_REQUEST", "gift" to """{"gift":$gift,"hostId":1001,"hostName":"Asha Verma","userId":${me(home)},"userName":"me","userPic":null,"userLevel":null,"count":1,"livestreamId":null}"""))
        val request = ShadowDialog.getLatestDialog() as AlertDialog
        request.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Accepting takes the gift's 5 from 45. The call's own charge is not yet taken at this
        // point.
        AppDriver.waitFor { if (calls.balanceOf(me(home)) == 40.0) true else null }
        inCall.binding.btnEndCall.performClick()
        val review = AppDriver.nextStarted(inCall)
        assertEquals(StreamerReviewActivity::class.java.name, review.component!!.className)
        AppDriver.waitFor { if (calls.call(inCall.videoId)["status"] == "COMPLETED") true else null }
        val charged = calls.call(inCall.videoId)["charged"] as Double
        // The 100 s advanced cost 30, so the charge is at least that. The charge is then taken
        // from the 40 left.
        assertTrue("$charged", charged in 30.0..40.0)
        assertEquals(40.0 - charged, calls.balanceOf(me(home)), 0.001)
    }

    @Test
    fun failedPingsShowPoorConnectionThenEndTheCall() {
        val inCall = answer<ZegoVideoCallActivity>(ring(home()))
        // From now on the server fails every ping.
        calls.failPings(true)
        // Five consecutive failures show the poor-connection banner.
        AppDriver.waitFor { if (inCall.consecutiveFailedAttempts >= 5) true else null }
        assertEquals(View.VISIBLE, inCall.binding.poorConnectionLayout.visibility)
        AppDriver.waitFor(30_000) { if (inCall.isFinishing) true else null }
        // More than 12 consecutive failures happen before the call ends itself.
        assertTrue(inCall.consecutiveFailedAttempts > 12)
    }

    @Test
    fun reviewNeedsARatingAndATagThenIsSent() {
        val inCall = answer<ZegoVideoCallActivity>(ring(home()))
        inCall.binding.btnEndCall.performClick()
        val review = AppDriver.open<StreamerReviewActivity>(AppDriver.nextStarted(inCall))
        // The tags load from the server, so the test waits for the first of them.
        val tags = AppDriver.waitFor { review.binding.positiveReviewGroup.childCount.takeIf { it > 0 } }
        assertEquals(2, tags)
        assertEquals(2, review.binding.negativeReviewGroup.childCount)
        review.binding.submitBtn.performClick()
        assertEquals("Rating required", ShadowToast.getTextOfLatestToast())
        review.binding.ratingBar.rating = 3f
        review.binding.submitBtn.performClick()
        assertEquals("At least 1 tag is required", ShadowToast.getTextOfLatestToast())
        // The second negative tag carries id 4, the only tag sent.
        review.binding.negativeReviewGroup.getChildAt(1).performClick()
        review.binding.submitBtn.performClick()
        AppDriver.waitFor { if (review.isFinishing) true else null }
        val sent = calls.reviews().last()
        assertEquals(inCall.videoId, sent["videoId"])
        assertEquals(3, sent["rating"])
        assertEquals(listOf(4), sent["tags"])
    }

    /**
     * entityId ties the message to a chat. Passing the call's chat id makes the in-call screen
     * take it as its own.
     */
    private fun chat(chatId: Any?, text: String) =
        """{"id":1,"messageType":"TEXT","entityId":$chatId,"senderId":1001,"senderName":"Asha Verma","message":"$text"}"""

    @Test
    fun pushesReachTheInCallScreen() {
        val inCall = answer<ZegoVideoCallActivity>(ring(home()))
        // A payment made during the call brings the running call screen back, not a second one.
        push(mapOf("type" to "PAYMENT_SUCCESS_EVENT"))
        val back = AppDriver.nextStarted(inCall)
        // singleTask, so the running call screen is brought back instead of a second one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, inCall.packageManager.getActivityInfo(back.component!!, 0).launchMode)
        val chatId = inCall.viewModel.videoDetails!!.chatDetails!!.id
        push(mapOf("type" to "MESSAGE_RECEIVED", "chat" to chat(chatId, "hi")))
        assertEquals(1, inCall.videoMessageAdapter!!.itemCount)
        idle(inCall.delayInSeconds + 1L)
        // The message leaves the list once its display delay has passed.
        assertEquals(0, inCall.videoMessageAdapter!!.itemCount)
        // A tap on the small preview swaps the two: Asha is drawn in the small one.
        val preview = inCall.binding.localLayoutParent
        preview.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        preview.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 5f, 5f, 0))
        idle(1)
        // After the swap, the small preview holds the streamer's stream.
        assertEquals("1001", inCall.binding.localPreviewLayout.userId)
        // Asha offers video: the user accepts on the sheet, the server switches the call.
        push(mapOf("type" to "SWITCH_CALL_TYPE_REQUEST", "callRates" to """{"videoId":${inCall.videoId},"rate":30.0,"streamerName":"Asha Verma"}"""))
        val sheet = AppDriver.waitFor { inCall.supportFragmentManager.findFragmentByTag("VideoCallBottomSheet") as VideoCallBottomSheet? }
        // Pings pause while the consent sheet is open.
        assertTrue(inCall.pausePingApi)
        sheet.binding.btnAcceptVideo.performClick()
        AppDriver.waitFor { if (inCall.videoConsentDialog == null) true else null }
        assertEquals(true, calls.call(inCall.videoId)["switchedToVideo"])
        // The server records the switch, and the screen's intent now says VIDEO.
        assertEquals("VIDEO", inCall.intent.getStringExtra("KEY_CALL_TYPE"))
        // Asha offers a game of ludo: the user joins it.
        val game = calls.offerGame(inCall.videoId)
        push(mapOf("type" to "STREAMER_USER_GAME_JOIN_REQUEST", "ludo_game" to """{"streamerUserGameId":$game,"entityId":${inCall.videoId},"userLevel":"5"}"""))
        val gameSheet = AppDriver.waitFor { inCall.supportFragmentManager.findFragmentByTag("GameRequestBottomSheet")?.view }
        // The request's level 5 is shown on the sheet as Lv5.
        gameSheet.findViewById<android.widget.TextView>(IdResources.userLevel).let { assertEquals("Lv5" to View.VISIBLE, it.text.toString() to it.visibility) }
        gameSheet.findViewById<View>(IdResources.acceptCohostBtn).performClick()
        // Accepting joins the user to the offered game on the server.
        AppDriver.waitFor { if (calls.game(game)!!["status"] == "JOINED") true else null }
        push(mapOf("type" to "KILL_SCREEN"))
        // A KILL_SCREEN push finishes the in-call screen.
        assertTrue(inCall.isFinishing)
    }

    @Test
    fun aRandomCallWithNoStreamerFreeGoesToTheBot() {
        // Every streamer of the seed that is on line goes off line for this call.
        val onLine = listOf(1001L, 2001L, 2002L, 2004L, 2005L, 2006L)
        onLine.forEach { calls.setOnline(it, false) }
        try {
            randomCallGoesToTheBot()
        } finally {
            // Restored in finally, so later tests find the streamers on line even after a failure.
            onLine.forEach { calls.setOnline(it, true) }
        }
    }

    /** The home's entry for a call the server matches (camera and microphone allowed): the ringing screen. */
    private fun matched(home: Activity, entry: Int): CallActivity {
        // Granted up front, so the entry goes straight to the ringing screen.
        shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        home.findViewById<View>(entry).performClick()
        return AppDriver.open(AppDriver.nextStarted(home))
    }

    @Test
    fun theHomesGoddessCallIsMatchedWithAGoddess() {
        val screen = matched(home(), IdResources.homeGoddessCall)
        AppDriver.waitFor { if (screen.videoId != -1L) true else null }
        // The server matches the goddess entry to streamer 1001, marked as GODDESS.
        assertEquals("GODDESS" to 1001L, calls.call(screen.videoId).let { it["randomCallType"] to it["streamerId"] })
    }

    private fun randomCallGoesToTheBot() {
        val home = home()
        val screen = matched(home, IdResources.homeRandomCall)
        // With no streamer free, the ringing screen hands over to the bot screen.
        val bot = AppDriver.open<BotCallActivity>(AppDriver.nextStarted(screen))
        assertEquals("Taltavan Bot", bot.findViewById<android.widget.TextView>(IdResources.bot_name).text.toString())
        val videoId = bot.viewModel.videoDetails!!.id
        bot.findViewById<View>(IdResources.reload_btn).performClick()
        bot.findViewById<View>(IdResources.end_call_btn).performClick()
        assertTrue(bot.isFinishing)
        // Ending the bot call completes its call record on the server.
        AppDriver.waitFor { if (calls.call(videoId)["status"] == "COMPLETED") true else null }
    }

    @Test
    fun theWebCallScreenPassesMessagesAndGiftsToThePage() {
        // With WEB, the answered call opens the web view screen instead of the native one.
        server.setConfig("rtcScreenType", "WEB")
        val web = answer<WebViewCallActivity>(ring(home()))
        val chatId = web.viewModel.videoDetails!!.chatDetails!!.id
        push(mapOf("type" to "MESSAGE_RECEIVED", "chat" to chat(chatId, "hello")))
        // Pushes reach the page as JavaScript calls evaluated in the web view.
        assertTrue(shadowOf(web.webView).lastEvaluatedJavascript.contains("handleMessage"))
        push(mapOf("type" to "GIFT_REQUEST", "gift" to """{"gift":{"id":1,"name":"Rose","amount":5.0},"hostId":1001,"hostName":"Asha Verma","userId":1,"userName":"me","count":1}"""))
        assertTrue(shadowOf(web.webView).lastEvaluatedJavascript.contains("handleGift"))
        push(mapOf("type" to "KILL_SCREEN"))
        assertTrue(web.isFinishing)
    }
}
