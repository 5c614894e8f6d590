/*
 * Reacts to each CallEvent that CallActivity's flow emits by driving that activity and its
 * viewModel directly. Cancel and hang-up events close the screen. VideoDetailSuccess is the main
 * path: it checks for a price surge, picks the RTC provider and starts the SDK, and stops with
 * result 101010 if the details carry a failure reason. Otherwise it updates the activity's call
 * fields and fills the peer's name, picture and rate by caller and role. It then calls
 * onCallerJoin and, for non-bot calls, launches another retryVideoDetailsCoroutine. Error and
 * ping-failure events report the error and finish the activity with result 101010.
 */
package app.taltavan.ui.call

import android.view.View
import android.widget.Toast
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.helper_functions.CallErrorLogger
import app.taltavan.service.LiveStreamingService
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Handles the CallEvent emissions for [CallActivity].
 */
class CallEventCollector(
    private val activity: CallActivity
) : FlowCollector<CallEvent> {

    /**
     * Event types not matched below fall to the empty else branch and are ignored.
     */
    override suspend fun emit(value: CallEvent) {
        when (value) {
            is CancelVideoCall -> {
                // A task-root screen closes through closeScreen; any other screen simply finishes
                // back to the activity beneath it.
                if (activity.isTaskRoot) {
                    activity.closeScreen()
                } else {
                    activity.finish()
                }
            }

            is CallHungUpEvent -> {
                if (activity.isTaskRoot) {
                    activity.closeScreen()
                } else {
                    activity.finish()
                }
            }

            is VideoDetailSuccess -> {
                // The surge check runs before the failure check, so it also runs for details that
                // report a failure.
                activity.checkPriceSurgeAndShowAlert(value.data)
                // A null provider from the server falls back to "ZEGO"; the value is kept on the
                // viewModel before the SDK starts.
                activity.viewModel.rtcProvider = value.data.rtcProvider ?: "ZEGO"
                val rtcProvider = activity.viewModel.rtcProvider
                // The flag is true only for a streamer who is on a priority call or whose live
                // streaming service is running. For example, a streamer with no priority call but
                // a running live stream gives true. It uses isStreamer as it stood before the
                // reassignment a few lines below.
                activity.initRtcSDK(
                    rtcProvider,
                    (activity.isStreamer && activity.viewModel.isPriorityCall) ||
                            (activity.isStreamer && LiveStreamingService.isLiveStreamingRunning())
                )

                // On failure the result code is 101010 and the reason is shown; all later steps
                // are skipped, including onCallerJoin and the retry launch.
                if (value.data.failureReason != null) {
                    activity.setResult(101010)
                    activity.showFailedReason(value.data.failureReason, value.data)
                    return
                }
                // Compares the streamer id, turned into a string, with userId; for example,
                // streamerId 42 and userId "42" make this side the streamer.
                activity.isStreamer = value.data.streamerId.toString() == activity.userId
                // The sendInfo flag makes "Call started" go out at most once per activity, and
                // only from the non-streamer side of a non-bot call.
                if (!activity.isStreamer && !activity.sendInfo && !activity.viewModel.isBot) {
                    activity.viewModel.submitVideoCallError("Call started")
                    activity.sendInfo = true
                }

                activity.videoId = value.data.id
                activity.mChannel = value.data.agoraChannelName
                Timber.e("Caller is " + activity.caller)
                // If the binding is already gone, nothing is drawn, onCallerJoin is not called and
                // no retry is launched.
                activity._binding ?: return
                if (activity.viewModel.isBotVideo) {
                    activity.viewModel.setVideoDetails(value.data)
                }

                if (!activity.isStreamer) {
                    if (value.data.ringing) {
                        activity.binding.callRole.text = activity.getString(R.string.ringing)
                    }
                    activity.mHangupBtn?.visibility = View.VISIBLE
                }

                // A caller other than "STREAMER" or "USER" updates no views and skips
                // onCallerJoin, though the retry below can still launch.
                when (activity.caller) {
                    "STREAMER" -> {
                        if (activity.isStreamer) {
                            Glide.with(activity)
                                    .load(value.data.userDetails?.avatar ?: "").into(activity.binding.peerImage)
                            activity.binding.name.text = value.data.userDetails?.name ?: ""
                        } else {
                            // The "RATE" intent extra wins when present, with -1.0 meaning absent.
                            // For example, RATE 12.0 shows 12.0 formatted, then "/", then the
                            // abv_min string; with no extra, the rate from the details is used.
                            val rateText =
                                if (activity.intent.getDoubleExtra("RATE", -1.0) == -1.0) value.data.rate.formatByNumberRupee() +
                                        "/" + activity.getString(R.string.abv_min)
                                else activity.intent.getDoubleExtra("RATE", -1.0).formatByNumberRupee() +
                                        "/" + activity.getString(R.string.abv_min)
                            // Bot, bot-video and random calls show an empty rate.
                            activity.binding.userCoin.text =
                                if (activity.viewModel.isBot || activity.viewModel.isBotVideo || activity.viewModel.isRandom) "" else rateText
                            // The details picture loads only when no "PROFILE" extra was passed;
                            // the "NAME" extra likewise takes precedence over the streamer's name.
                            if (activity.intent.getStringExtra("PROFILE") == null) {
                                Glide.with(activity)
                                        .load(value.data.streamerDetails?.getProfile() ?: "").into(activity.binding.peerImage)
                            }
                            activity.binding.name.text =
                                activity.intent.getStringExtra("NAME") ?: (value.data.streamerDetails?.name
                                    ?: "")
                        }
                        activity.onCallerJoin(value)
                    }

                    "USER" -> {
                        if (!activity.isStreamer) {
                            // A non-random call gets the same peer display as the streamer-caller
                            // branch.
                            if (!activity.viewModel.isRandom) {
                                val rateText =
                                    if (activity.intent.getDoubleExtra("RATE", -1.0) == -1.0) value.data.rate.formatByNumberRupee() +
                                            "/" + activity.getString(R.string.abv_min)
                                    else activity.intent.getDoubleExtra("RATE", -1.0).formatByNumberRupee() +
                                            "/" + activity.getString(R.string.abv_min)
                                activity.binding.userCoin.text =
                                    if (activity.viewModel.isBot || activity.viewModel.isBotVideo || activity.viewModel.isRandom) "" else rateText
                                if (activity.intent.getStringExtra("PROFILE") == null) {
                                    Glide.with(activity)
                                            .load(value.data.streamerDetails?.getProfile() ?: "").into(activity.binding.peerImage)
                                }
                                activity.binding.name.text =
                                    activity.intent.getStringExtra("NAME")
                                        ?: (value.data.streamerDetails?.name ?: "")
                            } else {
                                // Random calls branch by kind: promotional and priority calls show
                                // the rate, and free-trial calls clear it. A random call of none
                                // of these kinds leaves the peer views unchanged.
                                if (activity.viewModel.isPromotional) {
                                    val rateText =
                                        if (activity.intent.getDoubleExtra("RATE", -1.0) == -1.0) value.data.rate.formatByNumberRupee() +
                                                "/" + activity.getString(R.string.abv_min)
                                        else activity.intent.getDoubleExtra("RATE", -1.0).formatByNumberRupee() +
                                                "/" + activity.getString(R.string.abv_min)
                                    activity.binding.userCoin.text = rateText
                                    if (activity.intent.getStringExtra("PROFILE") == null) {
                                        Glide.with(activity)
                                                .load(value.data.streamerDetails?.getProfile() ?: "").into(activity.binding.peerImage)
                                    }
                                    activity.binding.name.text =
                                        activity.intent.getStringExtra("NAME")
                                            ?: (value.data.streamerDetails?.name ?: "")
                                } else if (activity.viewModel.isPriorityCall) {
                                    val rateText =
                                        if (activity.intent.getDoubleExtra("RATE", -1.0) == -1.0) value.data.rate.formatByNumberRupee() +
                                                "/" + activity.getString(R.string.abv_min)
                                        else activity.intent.getDoubleExtra("RATE", -1.0).formatByNumberRupee() +
                                                "/" + activity.getString(R.string.abv_min)
                                    activity.binding.userCoin.text = rateText
                                    if (activity.intent.getStringExtra("PROFILE") == null) {
                                        Glide.with(activity)
                                                .load(value.data.streamerDetails?.getProfile() ?: "").into(activity.binding.peerImage)
                                    }
                                    activity.binding.name.text =
                                        activity.intent.getStringExtra("NAME")
                                            ?: (value.data.streamerDetails?.name ?: "")
                                } else if (activity.viewModel.isFreeTrial) {
                                    val rateText =
                                        if (activity.intent.getDoubleExtra("RATE", -1.0) == -1.0) value.data.rate.formatByNumberRupee() +
                                                "/" + activity.getString(R.string.abv_min)
                                        else activity.intent.getDoubleExtra("RATE", -1.0).formatByNumberRupee() +
                                                "/" + activity.getString(R.string.abv_min)
                                    // Free-trial calls build rateText but show an empty rate.
                                    activity.binding.userCoin.text = ""
                                    if (activity.intent.getStringExtra("PROFILE") == null) {
                                        Glide.with(activity)
                                                .load(value.data.streamerDetails?.getProfile() ?: "").into(activity.binding.peerImage)
                                    }
                                    activity.binding.name.text =
                                        activity.intent.getStringExtra("NAME")
                                            ?: (value.data.streamerDetails?.name ?: "")
                                }
                            }
                        } else {
                            Glide.with(activity)
                                    .load(value.data.userDetails?.avatar ?: "").into(activity.binding.peerImage)
                            activity.binding.name.text = value.data.userDetails?.name ?: ""
                            // The shown flag limits the VIP tag update and setVideoDetails to the
                            // first detail response while it stays false; a null vip value leaves
                            // the tag as it was.
                            if (activity.shown) {
                                if (value.data.userDetails?.vip != null) {
                                    activity.binding.tag.visibility =
                                        if (value.data.userDetails?.vip == true) View.VISIBLE else View.GONE
                                }
                                activity.viewModel.setVideoDetails(value.data)
                                activity.shown = false
                            }
                        }
                        // A real call priced above App.lastCallRatePriceSeenByUser joins only once
                        // priceSurgeTimerFinished is set. For example, a rate of 30 against a last
                        // seen 20, with the timer still running, skips onCallerJoin here. Every
                        // other call joins at once.
                        if (value.data.callType == "REAL" && value.data.rate > App.lastCallRatePriceSeenByUser) {
                            if (activity.priceSurgeTimerFinished) activity.onCallerJoin(value)
                        } else {
                            activity.onCallerJoin(value)
                        }
                    }
                }
                // Each detail response that gets this far launches one more
                // retryVideoDetailsCoroutine in the activity scope, but only for non-bot calls
                // while the scope is active.
                if (!activity.viewModel.isBot && !activity.viewModel.isBotVideo && activity.scope.isActive) {
                    activity.scope.launch { activity.retryVideoDetailsCoroutine() }
                }
            }

            is CallErrorEvent -> {
                // The error goes to the viewModel, CallErrorLogger, a toast and the log. Live
                // streaming handling runs before the result code 101010 is set and the screen
                // finishes.
                activity.viewModel.submitVideoCallError("Calling failed " + value.error)
                CallErrorLogger.logError("Calling failed " + value.error)
                Toast.makeText(activity, "Error: " + value.error, Toast.LENGTH_SHORT).show()
                Timber.e("Error: " + value.error)
                activity.handleLiveIfLiveStreaming()
                activity.setResult(101010)
                activity.finish()
            }

            is CallAction.CallFailureState -> {
                // A failed action is shown; one the call cannot go on without closes the screen.
                Toast.makeText(activity, value.error, Toast.LENGTH_SHORT).show()
                if (value.isExit) activity.finish()
            }

            is PingFailure -> {
                // Handled like CallErrorEvent, with a "Details api failed." prefix and without the
                // live streaming step.
                activity.viewModel.submitVideoCallError("Details api failed. " + value.error)
                CallErrorLogger.logError("Details api failed. " + value.error)
                Toast.makeText(activity, "Error: " + value.error, Toast.LENGTH_SHORT).show()
                Timber.e("Error: " + value.error)
                activity.setResult(101010)
                activity.finish()
            }

            else -> {}
        }
    }
}
