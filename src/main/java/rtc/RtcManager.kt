package rtc

import android.content.Context
import android.view.View
import app.module.common.utils.SpeakerStateListener
import app.livekit.module.LiveKitRtcManager
import rtcsdk.RtcEngine

/**
 * The app's thin layer over the RTC engine of a call (Zego by default, LiveKit when the call's
 * details say so): start, join and leave the room, microphone, camera, speaker and the previews.
 */
open class RtcManager(val provider: String) {
    protected var engine: RtcEngine? = null
    var speakerListener: SpeakerStateListener? = null
    var events: RtcEngine.EventHandler? = null
        set(value) {
            field = value
            engine?.setEventHandler(value)
        }

    val isInitialised: Boolean get() = engine != null

    fun init(context: Context, listener: RtcInitListener) {
        try {
            engine = RtcEngine.create(context.applicationContext, provider).also { it.setEventHandler(events) }
            listener.initialised()
        } catch (e: IllegalStateException) {
            listener.error(e.message ?: "init failed")
        }
    }

    fun joinRoom(roomId: String, userId: String, token: String) = engine?.loginRoom(roomId, userId, token)

    fun leaveRoom() = engine?.logoutRoom()

    fun muteMicrophone(mute: Boolean) = engine?.muteMicrophone(mute)

    fun enableCamera(enable: Boolean) = engine?.enableCamera(enable)

    fun useFrontCamera(front: Boolean, previewSwitched: Boolean) {
        engine?.useFrontCamera(front)
    }

    fun audioRouteToSpeaker(speaker: Boolean) {
        engine?.setAudioRouteToSpeaker(speaker)
        speakerListener?.isSpeakerSelected(speaker)
    }

    fun startPreview(view: View) = engine?.startPreview(view)

    fun startPlayingStream(userId: String, view: View) = engine?.startPlayingStream(userId, view)

    fun captureFrame(view: View) = engine?.captureFrame(view)

    /** Hands on the path of the engine's log file, which the app then uploads. */
    fun uploadLog(onLogFile: (String) -> Unit) =
        onLogFile(RtcEngine.logFile(app.taltavan.App.getInstance(), provider).path)

    fun destroy() {
        engine?.destroy()
        engine = null
    }

    companion object {
        /** The manager of a provider; the app keeps one for the call in progress. */
        @JvmStatic
        fun create(provider: String): RtcManager =
            if (provider == "LIVEKIT") LiveKitRtcManager() else RtcManager(provider)

        @JvmStatic
        var current: RtcManager? = null
    }
}
