/*
 * Suspends, forwarding each call event to a CallEventCollector for the activity.
 */
package app.taltavan.ui.call

suspend fun collectCallEvents(activity: CallActivity) {
    activity.viewModel.callEvent.collect(
        CallEventCollector(activity)
    )
}
