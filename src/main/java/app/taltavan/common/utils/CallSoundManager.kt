package app.taltavan.common.utils

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator

/**
 * The ring tone of a call: the ringing screens start it, every call screen stops it on opening
 * and when it closes.
 */
class CallSoundManager private constructor() {
    private var tone: ToneGenerator? = null

    val isPlaying: Boolean get() = tone != null

    fun play(context: Context) {
        if (tone != null) return
        tone = try {
            ToneGenerator(AudioManager.STREAM_RING, 80).also { it.startTone(ToneGenerator.TONE_SUP_RINGTONE) }
        } catch (e: RuntimeException) {
            null
        }
    }

    fun stop() {
        tone?.stopTone()
        tone?.release()
        tone = null
    }

    companion object {
        private var instance: CallSoundManager? = null

        @JvmStatic
        fun getInstance(): CallSoundManager? {
            if (instance == null) instance = CallSoundManager()
            return instance
        }
    }
}
