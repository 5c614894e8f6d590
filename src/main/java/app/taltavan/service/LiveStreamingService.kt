package app.taltavan.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Keeps a streamer's live stream alive in the background; the call screens ask whether it runs. */
class LiveStreamingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        running = true
    }

    override fun onDestroy() {
        running = false
        super.onDestroy()
    }

    companion object {
        private var running = false

        @JvmStatic
        fun isLiveStreamingRunning(): Boolean = running
    }
}
