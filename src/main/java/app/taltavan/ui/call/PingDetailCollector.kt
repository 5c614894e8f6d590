/*
 * Fetches the current video call's ping details once and turns the reply into view-model state and
 * events. On success it records join state, broadcasts CALL_ENDED or CALL_INFO on the RX bus,
 * stores the duration, works out the balance left and posts a VideoPingSuccess. On failure it
 * posts a PingFailure.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiSuccess
import app.taltavan.common.utils.DateUtils
import events.CallEndedRxEvent
import events.CallEventType
import timber.log.Timber

internal class PingDetailCollector(
    private val viewModel: CallViewModel,
) {
    suspend fun run() {
        // Without a loaded video there is nothing to ping, so nothing is sent or posted.
        val videoId = viewModel.videoDetails?.id ?: return
        when (val response = viewModel.callRepository.getVideoPingDetail(videoId)) {
            is ApiSuccess -> {
                response.data?.let {
                    viewModel.userJoined = it.userJoined

                    // A finished server status or a locally ended call both report CALL_ENDED, and
                    // only a live call gets CALL_INFO.
                    if (it.status == "FAILED" || it.status == "COMPLETED") {
                        // call has failed or is completed
                        viewModel.rxBus.send(CallEndedRxEvent(type = CallEventType.CALL_ENDED, videoDetailModel = viewModel.videoDetails, caller = viewModel.caller))
                    } else if (viewModel.ended) {
                        // call is ended
                        viewModel.rxBus.send(CallEndedRxEvent(type = CallEventType.CALL_ENDED, videoDetailModel = viewModel.videoDetails, caller = viewModel.caller))
                    } else {
                        viewModel.rxBus.send(CallEndedRxEvent(type = CallEventType.CALL_INFO, videoDetailModel = viewModel.videoDetails, caller = viewModel.caller))
                    }

                    viewModel.videoDetails?.duration = it.duration
                    viewModel.currentDuration = it.duration
                    // The rate falls back to 1.0 when the video has none.
                    val balanceLeftInSeconds = viewModel.calculateBalanceLeft(
                        balance = it.balanceDto.balance,
                        blocked = it.balanceDto.blocked,
                        rate = viewModel.videoDetails?.rate ?: 1.0,
                    )

                    // Stays null unless a start time exists and both sides have joined, so the
                    // countdown only starts for a connected call.
                    var secondsLeft: Long? = null
                    it.startTime?.let { startTime ->
                        if (it.userJoined && it.streamerJoined) {
                            viewModel.videoDetails?.startTime = startTime
                            viewModel.startTime = DateUtils.convertIsoStringToMills(startTime)
                            secondsLeft = it.timeLeft
                        }
                        Timber.i("seconds Left $secondsLeft")
                    }
                    viewModel._callEvent.value = VideoPingSuccess(secondsLeft = secondsLeft, actualBalance = balanceLeftInSeconds, callDuration = it.duration, videoResult = it)
                }
            }
            else -> {
                // A failure without a message posts nothing.
                response.message?.let { viewModel._callEvent.value = PingFailure(it) }
            }
        }
    }
}
