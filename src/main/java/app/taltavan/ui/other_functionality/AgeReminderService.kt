package app.taltavan.ui.other_functionality

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.taltavan.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Foreground Service: maintains a PERSISTENT sticky "Age Calculator" notification.
 *
 * Behaviour:
 * - Always shows "Age Calculator" app info when no saved records exist.
 * - When records exist, title updates to "N saved record(s)" and the next
 *   upcoming birthday is shown as the body text.
 * - Tapping the notification opens [AgeCalculatorActivity].
 * - "Clear All" and "Dismiss" send the [ACTION_CLEAR_ALL] and
 *   [ACTION_STOP_SERVICE] broadcasts.
 */
class AgeReminderService : Service() {

    companion object {
        const val CHANNEL_ID       = "age_reminder_channel"
        /**
         * startForeground and every later notify share this id, so each update replaces the one
         * foreground notification.
         */
        const val NOTIFICATION_ID  = 4344

        /** Broadcast action sent by the "Clear All" notification button. */
        const val ACTION_CLEAR_ALL = "app.taltavan.AGE_CLEAR_ALL"

        /** Broadcast action sent by the "Dismiss" notification button. */
        const val ACTION_STOP_SERVICE = "app.taltavan.AGE_STOP_SERVICE"
    }

    /**
     * The IO dispatcher serves the database flow. The Job lets onDestroy cancel every launched
     * collector at once.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())
    private lateinit var repository: RecordRepository
    private lateinit var notificationManager: NotificationManager

    // ── Service lifecycle ────────────────────────────────────────────────────

    override fun onCreate() {
        super.onCreate()
        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        createNotificationChannel()

        val db = AgeDatabase.getInstance(applicationContext)
        repository = RecordRepository(db.ageDao())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // This is posted at once with a zero-record placeholder, so the service is in the
        // foreground before the database first emits.
        startForeground(NOTIFICATION_ID, buildNotification(0, emptyList()))

        // collectLatest rebuilds the notification for each new list, whether it is empty or not.
        scope.launch {
            repository.getAllRecords().collectLatest { list ->
                notificationManager.notify(
                    NOTIFICATION_ID,
                    buildNotification(list.size, list)
                )
            }
        }
        // START_STICKY lets the system recreate the service after it is killed, with a null
        // intent, which is accepted here.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops the collector, so no notify runs after the service is gone.
        scope.cancel()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    // ── Notification building ────────────────────────────────────────────────

    private fun buildNotification(
        recordCount: Int,
        records: List<AgeRecord>
    ): Notification {
        // ── Tap to open Age Calculator ───────────────────────────────────────
        val openIntent = Intent(this, AgeCalculatorActivity::class.java).apply {
            // Together these flags reuse an AgeCalculatorActivity already on top rather than
            // stacking another.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // Request codes 0, 1 and 2 keep the three PendingIntents distinct. setPackage limits both
        // broadcasts to this app.
        val openPi = PendingIntent.getActivity(
            this, 0, openIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // ── "Clear All" action ───────────────────────────────────────────────
        val clearPi = PendingIntent.getBroadcast(
            this, 1,
            Intent(ACTION_CLEAR_ALL).setPackage(packageName),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // ── "Dismiss" action ─────────────────────────────────────────────────
        val stopPi = PendingIntent.getBroadcast(
            this, 2,
            Intent(ACTION_STOP_SERVICE).setPackage(packageName),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // ── Content text: prefer next-birthday info when records exist ────────
        val contentTitle = if (recordCount == 0) {
            "Age Calculator"
        } else {
            "$recordCount saved record${if (recordCount > 1) "s" else ""}"
        }

        val nextBdayInfo = if (records.isNotEmpty()) {
            nextBirthdayInfo(records)
        } else null

        // Next-birthday text wins whenever records exist. The fallbacks cover an empty list, and
        // the title then reads "Age Calculator", otherwise e.g. "1 saved record" or "3 saved
        // records".
        val contentText = nextBdayInfo ?: if (recordCount == 0) {
            "Calculate anyone's exact age."
        } else {
            "Tap to view saved records."
        }

        // Ongoing, silent and alert-once on a low-importance channel, so rebuilding on every list
        // change makes no sound and no heads-up.
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_ot_age)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setContentIntent(openPi)
            .setOngoing(true)              // sticky
            .setSilent(true)
            .setOnlyAlertOnce(true)
            .addAction(0, "Open", openPi)
            .addAction(0, "Clear All", clearPi)
            .addAction(0, "Dismiss", stopPi)
            .build()
    }

    /**
     * Returns a human-readable next-birthday string for the earliest upcoming
     * birthday across all saved [records], or null if the list is empty.
     */
    private fun nextBirthdayInfo(records: List<AgeRecord>): String? {
        if (records.isEmpty()) return null
        val now = Calendar.getInstance()
        var best: AgeRecord? = null
        var bestDays = Long.MAX_VALUE

        for (rec in records) {
            val dob = Calendar.getInstance().apply { timeInMillis = rec.dateOfBirth }
            // This starts from the current date and time, moved to the birth month and day in this
            // year. The birth year is dropped.
            val next = Calendar.getInstance().apply {
                set(Calendar.MONTH, dob.get(Calendar.MONTH))
                set(Calendar.DAY_OF_MONTH, dob.get(Calendar.DAY_OF_MONTH))
                // A birthday on today's day-of-year stays this year and gives 0 days. Any earlier
                // date moves to next year, e.g. now 10 Jun, birthday 5 Mar → 5 Mar next year.
                if (before(now) || get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
                    if (get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
                        add(Calendar.YEAR, 1)
                    }
                }
            }
            // next carries the same time of day as now, so the span is whole days (86,400,000 ms →
            // 1), give or take a daylight-saving hour, which the rounding drops.
            val days = Math.round((next.timeInMillis - now.timeInMillis) / (1000.0 * 60 * 60 * 24))
            // The comparison is strict, so on a tie the earlier record in the list is kept.
            // Negative spans are skipped.
            if (days in 0 until bestDays) {
                bestDays = days
                best = rec
            }
        }

        return best?.let { rec ->
            when (bestDays) {
                0L   -> "${rec.name}'s birthday is today!"
                1L   -> "${rec.name}'s birthday is tomorrow!"
                else -> "${rec.name}'s birthday in $bestDays days"
            }
        }
    }

    // ── Channel setup ────────────────────────────────────────────────────────

    private fun createNotificationChannel() {
        // Channels exist only on API 26 and up. On older versions NotificationCompat ignores
        // CHANNEL_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Age Reminder",
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = "Shows remaining birthdays and saved age records"
            channel.setShowBadge(false)
            notificationManager.createNotificationChannel(channel)
        }
    }
}
