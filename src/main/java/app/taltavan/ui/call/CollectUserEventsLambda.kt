package app.taltavan.ui.call

class CollectUserEventsLambda(private val activity: ZegoVideoCallActivity) {
    suspend operator fun invoke() {
        // Suspends for as long as the flow keeps emitting, handing each event to
        // UserEventCollector.
        activity.homeViewModel.userEvent.collect(UserEventCollector(activity))
    }
}
