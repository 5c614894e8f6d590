/*
 * After a 10 ms pause, uses the front camera when the switch button is not activated.
 */
package app.taltavan.ui.call

import kotlinx.coroutines.delay

internal suspend fun ZegoVideoCallActivity.previewSwitchCoroutine() {
        delay(10)
        rtcManager?.useFrontCamera(!binding.btnSwitchCamera.isActivated, viewModel.previewSwitched)
    }
