package app.taltavan.ui.call

import kotlinx.coroutines.delay

class CloseScreenCoroutine(private val activity: CallActivity) {
    suspend fun invoke() {
        // Closing happens one second after invoke; cancelling the coroutine first skips it.
        delay(1000)
        if (activity.isTaskRoot) {
            // This Activity was launched as a task root, so closeScreen instead.
            activity.closeScreen()
        } else {
            // This Activity was not launched as a task root, so finish.
            activity.finish()
        }
    }
}
