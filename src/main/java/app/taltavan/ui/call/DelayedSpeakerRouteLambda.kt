/*
 * Waits 300 ms, then routes audio to the speaker according to the speaker button's activated
 * state; a missing binding counts as off.
 */
package app.taltavan.ui.call

import kotlinx.coroutines.delay

class DelayedSpeakerRouteLambda(
    private val activity: ZegoVideoCallActivity,
) {
    suspend operator fun invoke() {
        delay(300)
        activity.rtcManager?.audioRouteToSpeaker(
            activity._binding?.btnSpeaker?.isActivated == true
        )
    }
}
