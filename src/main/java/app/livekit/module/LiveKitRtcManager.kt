package app.livekit.module

import rtc.RtcManager

/** The LiveKit side of the RTC layer: adds the face detection that blurs a covered camera. */
class LiveKitRtcManager : RtcManager("LIVEKIT") {
    var faceDetection = false
        private set

    fun enableFaceDetection(enable: Boolean, renderFrameForUi: Boolean, userVideoSwitchTime: Long) {
        faceDetection = enable
        engine?.enableFaceDetection(enable)
    }
}
