/*
 * Posts the ongoing-call notification. On Android 8 and later it first creates a high-importance
 * channel, then packs the call's channel, token, ids, caller, type and the model as JSON into the
 * call screen's intent behind an immutable pending intent. The fixed id makes each post replace
 * the previous one.
 */
package app.taltavan.common.utils.helper_functions

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.ui.call.getRtcScreenIntent
import app.taltavan.ui.call.getRtcScreenType
import com.google.gson.Gson

/**
 * The ongoing-call notification, posted when the call screen opens while the app is not in the
 * foreground: tapping it opens the call screen with the same extras.
 */
object CallNotificationHelper {
    const val CHANNEL_ID = "ongoing_call"
    const val NOTIFICATION_ID = 2121

    fun showNotification(
        context: Context, channel: String?, token: String?, videoId: Long?, model: VideoDetailModel?,
        caller: String?, callType: String?,
    ) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not add a second one, so this can run on
            // every call.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Calls", NotificationManager.IMPORTANCE_HIGH))
        }
        val intent = getRtcScreenIntent(context, getRtcScreenType())
            .putExtra("KEY_CALLING_CHANNEL", channel)
            .putExtra("KEY_CALLING_VIDEO_ID", videoId)
            .putExtra("KEY_AGORA_ACCESS_TOKEN", token)
            .putExtra("KEY_CALLER", caller)
            .putExtra("KEY_CALL_TYPE", callType)
            .putExtra(" FCM_DATA", Gson().toJson(model))
        // Request code 0 with FLAG_UPDATE_CURRENT makes each new notification overwrite the extras
        // of the previous pending intent.
        val pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // The streamer's name wins, then the user's; empty when the model or both names are
        // missing.
        val name = model?.streamerDetails?.name ?: model?.userDetails?.name ?: ""
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.sym_call_outgoing)
            .setContentTitle("Ongoing call")
            .setContentText(name)
            .setOngoing(true)
            .setContentIntent(pending)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }
}
