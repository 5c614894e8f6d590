package app.taltavan.ui.call

suspend fun CallEventCollector2(activity: CallActivity) {
    // Hands each call event to CallEventCollector and suspends while collecting.
    activity.viewModel.callEvent.collect(
        CallEventCollector(activity)
    )
}
