package app.taltavan.ui.call

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

import timber.log.Timber

suspend fun ZegoVideoCallActivity.callRetryLoop(scope: CoroutineScope) {
	try {
		// Initial delay before starting the loop
		delay(5000)
		// Each pass calls initVideo, waits 6 s, counts a retry, then waits 5 s. Starting from 0,
		// the third count requests cancellation.
		while (true) {
			Timber.e("Counter viewModel.userJoined ${viewModel.userJoined}")
			if (viewModel.userJoined) {
				scope.cancel("Closing user has joined")
				// Cancelling takes effect at the next suspension: the peer is in, no new join.
				return
			}

			initVideo()
			delay(6000)
			userCallRetryCount++
			if (userCallRetryCount >= 3) {
				scope.cancel("Retry limit exceeded!!")
			}
			delay(5000)
		}
	} catch (e: CancellationException) {
		println("Coroutine job canceled: ${e.message}")
	} catch (e: Exception) {
		println("An error occurred: ${e.message}")
	}
}
