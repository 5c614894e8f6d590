/*
 * Reacts to each call event emitted to it by changing the video call screen, its view model and
 * the call's lifetime. The collector holds the activity and reads and writes its public state
 * directly: retry and ping-failure counters, popup flags, net winnings and moderation. Periodic
 * ping results drive most of the work. They advance timers, reveal tags and buttons once call time
 * passes set thresholds, warn of low balance, and end the call on a final status or after repeated
 * failures. Chat events are turned into message items by the companion helper and pushed to the
 * activity's listeners.
 */
package app.taltavan.ui.call

import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import app.taltavan.App
import app.taltavan.StringRes
import app.taltavan.adapters.MessageAdapter
import app.taltavan.common.utils.extensions.loadGlide
import app.taltavan.common.utils.extensions.showOrInvisible
import app.taltavan.common.utils.extensions.toast

import events.CallEndedRxEvent
import events.CallEventType

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Used as the collector of a flow of CallEvent. Each event is handled in emit, and types not
 * listed fall into an empty branch.
 */
class VideoCallEventCollector(
        private val activity: ZegoVideoCallActivity
) : FlowCollector<CallEvent> {
    override suspend fun emit(event: CallEvent) {
        when (event) {
            is CallErrorLogEvent -> {
                Timber.e(event.toString())
            }
            is CallErrorEvent -> {
                // A retryable error counts one more attempt and restarts video setup instead of
                // telling the user. Both paths log the error text.
                if (event.retry) {
                    activity.apply {
                        retryCount++
                        initVideo()
                    }
                } else {
                    Toast.makeText(activity, event.error, Toast.LENGTH_SHORT).show()
                }
                Timber.e("Error: ${event.error}")
            }
            is CallJoinedEvent -> {
                Timber.e("Joined")
                // Reports the successful join through the same call used to submit errors, with a
                // fixed message.
                activity.viewModel.submitVideoCallError("Room joined success")
            }
            is CallStateDisconnected -> {
                activity.toast(activity.getString(StringRes.reconnecting))
            }
            is CallAction.CallFailureState -> {
                // A failed action is shown; one the call cannot go on without closes the screen.
                activity.toast(event.error)
                if (event.isExit) activity.finish()
            }
            is VideoDetailSuccess -> {
                try {
                    Timber.e("VideoDetailSuccess")
                    activity.viewModel.setVideoDetails(event.data)
                    activity.initVideoStopLayout()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            is ChatMessageEvent -> {
                val adapter = activity.videoMessageAdapter
                // Messages are shown only when the activity has a message adapter; with none, the
                // event is dropped.
                if (adapter != null) {
                    activity.lifecycleScope.launch {
                        displayReceivedMessage(adapter, event, activity)
                    }
                    if (adapter.itemCount > 0) {
                        // Scrolls the list to its last item, using the adapter's count at this
                        // point.
                        activity._binding?.rv?.run { scrollToPosition(adapter.itemCount - 1) }
                    }
                }
            }
            is LudoGameStatusSuccess, is LudoGameSuccess -> {
            }
            is PingFailure -> {
                // Counts pings that failed in a row; VideoPingSuccess sets the count back to zero.
                // Example: the fifth failure in a row (count 5) shows the poor connection banner,
                // and the thirteenth (count 13) ends the call.
                activity.consecutiveFailedAttempts++

                if (activity.consecutiveFailedAttempts > 4) {
                    activity.binding.poorConnectionLayout.visibility = View.VISIBLE
                }

                // Too many consecutive failures: end the call
                if (activity.consecutiveFailedAttempts > 12) {
                    // Stop video call and cleanup
                    activity.viewModel.videoCallEnd(activity.videoId)
                    // Clears the egress flag so the image upload loop could be started again. It
                    // then stops the service and the activity's job before broadcasting that the
                    // call ended.
                    activity.viewModel.setEgressActive(false)
                    activity.stopServiceFunc()
                    activity.job.cancel()
                    activity.viewModel.rxBus.send(
                        CallEndedRxEvent(
                            type = CallEventType.CALL_ENDED,
                            caller = activity.caller
                        ),
                    )
                    activity.finish()
                }
            }
            is GameWalletBalanceSuccess -> {
                activity.netWinning = event.data.netWinning
            }
            is VideoPingSuccess -> {
                activity.showLudoButtonForStreamer(event.videoResult)
                // Reset failed attempts counter on success
                if (activity.consecutiveFailedAttempts != 0) {
                    // The banner can only be up after failures, so it is hidden only when the
                    // counter was non-zero.
                    activity.binding.poorConnectionLayout.visibility = View.GONE
                }
                activity.consecutiveFailedAttempts = 0

                // A FAILED or COMPLETED status broadcasts the end of the call and finishes the
                // screen. The rest of this handler still runs for this ping after finish is
                // called.
                if (event.videoResult.status == "FAILED" ||
                        event.videoResult.status == "COMPLETED"
                ) {
                    activity.viewModel.rxBus.send(
                        CallEndedRxEvent(
                            type = CallEventType.CALL_ENDED,
                            caller = activity.caller
                        ),
                    )

                    activity.finish()
                }
                // With the binding gone, none of the view updates below can apply, so handling
                // stops here.
                if (activity._binding == null) return
                // Update timer values if duration is greater than 0
                if (event.videoResult.duration > 0) {
                    activity._binding?.timerLeft?.setStartTime(event.videoResult.duration)
                }

                // Start timer if not already started
                if (activity.viewModel.startTime != -1L && !activity.viewModel.timerStarted) {
                    // Runs once: a startTime of -1 means none is known yet, and the timerStarted
                    // flag blocks repeats.
                    Timber.e("started ${System.currentTimeMillis()}")
                    activity._binding?.timerLeft?.showOrInvisible(true)

                    activity.viewModel.setTimerStarted(true)
                }
                // For a streamer flagged as admin, the admin tag is shown a single time once the
                // call reaches 30 seconds. The cast button shows only on video calls whose
                // currentSDK is ZEGO.
                if (activity.isStreamer &&
                        activity.viewModel.taltavanAdmin &&
                        event.callDuration >= 30 &&
                        !activity.viewModel.canShowAdminTag
                ) {
                    activity.viewModel.setCanShowAdminTag(true)
                    activity._binding?.admin?.setVisibility(View.VISIBLE)
                    activity._binding?.castBtn?.setVisibility(if (!activity.isAudioCall() && activity.currentSDK == "ZEGO") {
                        View.VISIBLE
                    } else {
                        View.GONE
                    })
                }
                // For the streamer, a gift button is revealed once after 60 seconds: the user
                // button on audio calls, the host button on video calls.
                if (activity.isStreamer &&
                        event.callDuration > 60 &&
                        !activity.viewModel.canShowGift
                ) {
                    if (activity.isAudioCall()) {
                        activity._binding?.btnGiftUser?.visibility = View.VISIBLE
                    } else {
                        activity._binding?.btnGiftHost?.visibility = View.VISIBLE
                    }
                    activity.viewModel.setCanShowGift(true)
                }
                // The countdown appears only when under a minute remains and the call has run at
                // least a minute. Example: secondsLeft 45 at callDuration 90 shows the label with
                // 45. secondsLeft 75 or callDuration 50 hides both labels. secondsLeft 0 or below
                // leaves them as they were.
                event.secondsLeft?.let { secondsLeft ->
                    if (secondsLeft < 60 && event.callDuration >= 60) {
                        if (secondsLeft > 0) {
                            if (activity.isStreamer) {
                                activity._binding?.balanceParent?.visibility = View.VISIBLE

                                val secondsLeftText =
                                    "${activity.getString(
                                        StringRes.seconds_left
                                    )} $secondsLeft"
                                activity._binding?.userSecondLeft?.text = secondsLeftText
                            } else {
                                // The viewer gets the low balance popup once; TransferSuccessEvent
                                // clears the flag so it can appear again.
                                if (!activity.isPopUpShown) {
                                    activity.showLowBalancePopup()
                                    activity.isPopUpShown = true
                                }

                                activity._binding?.secondsLeft?.visibility = View.VISIBLE
                                val secondsLeftText =
                                    "${activity.getString(StringRes.seconds_left)} $secondsLeft"
                                activity._binding?.secondsLeft?.text = secondsLeftText
                            }
                        }
                    } else {
                        activity._binding?.balanceParent?.visibility = View.GONE
                        activity._binding?.secondsLeft?.visibility = View.GONE
                    }
                }
                // Shows the level tag, call type and call info once for the streamer after 30
                // seconds. It is skipped while in picture-in-picture, and since the flag stays
                // unset it can run on a later ping.
                if (activity.isStreamer &&
                        event.callDuration >= 30 &&
                        !activity.viewModel.canShowDirectCallTag &&
                        !activity.viewModel.isInPictureInPictureMode()
                ) {
                    activity.binding.levelParent.visibility =
                        if (activity.viewModel.canShowLevelTag) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    activity.viewModel.setCanShowDirectCallTag(true)

                    activity.binding.callType.visibility = View.VISIBLE
                    activity.showCallInfo(event.videoResult)
                }
                activity.handleLudoGameClicks(event.actualBalance)

                if (!activity.isStreamer) {
                    // A viewer whose peer has not joined after at least three call retries gets a
                    // single failure dialog, guarded by shownFailedDialog, whose callback finishes
                    // the activity.
                    if (!event.videoResult.userJoined &&
                            activity.userCallRetryCount >= 3 &&
                            activity.viewModel.shownFailedDialog.not()
                    ) {
                        activity.viewModel.shownFailedDialog = true
                        activity.viewModel.submitVideoCallError("User join failed")
                        activity.showReasonDialog(
                            activity,
                            activity.getString(
                                StringRes
                                    .video_call_failed
                            ),
                            "Please restart your device and try again.",
                            { activity.finish() }
                        )
                    }

                    // The free-time notice applies only to RANDOM calls that have a start time and
                    // either a card type or a FREE_TRIAL or AUDIO_FREE random call type.
                    if (event.videoResult.callType == "RANDOM" &&
                            (
                                    event.videoResult.cardType != null ||
                                            (
                                                    event.videoResult.randomCallType == "FREE_TRIAL" ||
                                                            event.videoResult.randomCallType == "AUDIO_FREE"
                                                    )
                                    ) &&
                            event.videoResult.startTime != null
                    ) {
                        val timeSpent = event.videoResult.duration
                        // Example: freeCallDuration 120 and duration 45 give 75, so the text ends
                        // with "after 75 secs." A duration of 130 gives -10 and hides the card.
                        val freeTimeLeft = event.videoResult.freeCallDuration - timeSpent

                        if (freeTimeLeft >= 0) {
                            val text = "You will be charged ${App.talktimeCurrencySign}" +
                                    "${event.videoResult.rate}/min after $freeTimeLeft secs."

                            activity.binding.freeCardText.text = text

                            // The card is not shown over the encryption notice, and
                            // picture-in-picture hides it again even if it was just shown. The
                            // balance-card flag follows the card's visibility.
                            if (activity.binding.encryptionLayout.visibility != View.VISIBLE) {
                                activity.binding.freeCardLayout.visibility = View.VISIBLE
                                activity.viewModel.setShowBalanceCard(true)
                            }

                            if (activity.viewModel.isInPictureInPictureMode()) {
                                activity.binding.freeCardLayout.visibility = View.GONE
                                activity.viewModel.setShowBalanceCard(false)
                            }
                        } else {
                            activity.binding.freeCardLayout.visibility = View.GONE
                            activity.viewModel.setShowBalanceCard(false)
                        }
                    }
                }
                Timber.e(
                    "responseImageStreamer Source : ${event.videoResult.metadata.egress}" +
                            " Frequency : ${event.videoResult.metadata.egressFrequency}" +
                            "Moderating : ${event.videoResult.moderating}"
                )

                activity.moderating = event.videoResult.moderating
                // The image upload loop starts once per active period for the streamer, using the
                // egress target and frequency from the ping metadata. Setting the flag stops later
                // pings from starting another loop.
                if (!activity.viewModel.isEgressActive() && activity.isStreamer) {
                    activity.startImageUploadLoop(
                        activity.videoId,
                        event.videoResult.metadata.egressFrequency,
                        event.videoResult.metadata.egress
                    )
                    activity.viewModel.setEgressActive(true)
                }
            }
            is GameFailure -> {
                Toast.makeText(activity, event.error, Toast.LENGTH_SHORT).show()
            }

            is VideoDetailRetrySuccess -> {
                // Counts one more retry and stores the new channel name in the intent before video
                // setup runs again.
                activity.retryCount++
                activity.intent.putExtra("KEY_CALLING_CHANNEL", event.data.agoraChannelName)
                activity.initVideo()
            }

            is UserJoinVideoCall,
            is EndVideoCall -> {
            }
            is TransferSuccessEvent -> {
                // After a game balance transfer, the low balance popup may show again, net
                // winnings restart from zero and the wallet balance is fetched anew.
                activity.isPopUpShown = false
                activity.toast(
                    activity
                        .getString(StringRes.game_balance_successfully_transferred)
                )
                activity.netWinning = 0.0
                activity.viewModel.getGameWalletBalance()
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Builds a chat list item from a received message, adds it to the adapter's list and hands
         * it to every activity listener to insert. Gift events also show the gift image as an
         * overlay for five seconds.
         */
        suspend fun displayReceivedMessage(
            videoMessageAdapter: MessageAdapter,
            data: ChatMessageEvent,
            activity: ZegoVideoCallActivity
        ) {
            val list = videoMessageAdapter.getList()
            // The user id is converted with toInt; a message without a user or id ends here and
            // nothing is shown.
            val authorId = data.chatMessage?.user?.id?.toInt() ?: return

            val authorName = data.chatMessage.user.name
            val state = arrayListOf<String>()
            val authorLevel = data.chatMessage.level ?: 0
            // Only the current user's own messages carry the total points, and they also start a
            // fresh wallet balance fetch.
            val total =
                if (authorId == videoMessageAdapter.currentUserId) {
                    activity.lifecycleScope.launch { activity.viewModel.getGameWalletBalance() }
                    activity.totalPoints
                } else {
                    null
                }
            val rank = 0
            // Gift events mark the state with "Gift" and run the overlay in a separate coroutine.
            // return@let only leaves this block, so the message is still built and added below.
            data.isGift?.let {
                state.add("Gift")
                activity.lifecycleScope.launch {
                    val text = "${App.talktimeCurrencySign}${data.chatMessage.message}"
                    activity.binding.messageGiftUser.loadGlide(data.chatMessage.GiftUrl)
                    activity.binding.messageGiftUser.visibility = View.VISIBLE
                    activity.binding.messageGiftUser.setOnClickListener {
                        activity.binding.messageGiftUser.visibility = View.GONE
                    }
                    activity.binding.btnGiftHost.visibility = View.VISIBLE

                    activity.lifecycleScope.launch {
                        // After five seconds, each listener reloads the balance with the amount
                        // prefixed by a minus sign, and the gift views and click handler are
                        // cleared.
                        delay(5000)
                        activity.listener.forEach { it.reloadBalance("-$text") }
                        activity.binding.btnGiftHost.visibility = View.GONE
                        activity.binding.messageGiftUser.visibility = View.GONE
                        activity.binding.messageGiftUser.setOnClickListener(null)
                    }
                }
                return@let
            }
            val newMessage =
                if (data.chatMessage.type == "BUY_GIFT") {
                    GiftMessage(
                        authorName,
                        authorId,
                        authorLevel,
                        state,
                        data.gtp,
                        data.chatMessage.GiftUrl
                    )
                } else {
                    TextMessage(
                        authorName,
                        data.chatMessage.message,
                        authorId,
                        rank,
                        authorLevel,
                        state,
                        total,
                        data.chatMessage.textColor,
                        data.chatMessage.giftWithChat,
                        data.chatMessage.streakId,
                        data.streak?.count ?: 0
                    )
                }

            list.add(newMessage)
            activity.listener.forEach { it.insert(list, newMessage) }
        }
    }
}
