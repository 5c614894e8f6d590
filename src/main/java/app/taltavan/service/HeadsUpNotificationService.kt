package app.taltavan.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.taltavan.common.utils.CallSoundManager

/**
 * Rings for an incoming call while it is started (the push of a call starts it); any call screen
 * stops it as it opens.
 */
class HeadsUpNotificationService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        CallSoundManager.getInstance()?.play(this)
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        CallSoundManager.getInstance()?.stop()
        super.onDestroy()
    }
}
