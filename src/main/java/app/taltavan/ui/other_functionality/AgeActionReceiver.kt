package app.taltavan.ui.other_functionality

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The reminder notification's "Clear All" and "Dismiss" broadcasts: Clear All deletes every saved
 * record (the service's collector then shows the empty notification), Dismiss stops the service.
 */
class AgeActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            AgeReminderService.ACTION_CLEAR_ALL -> {
                val result = goAsync()
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        RecordRepository(AgeDatabase.getInstance(context).ageDao()).deleteAll()
                    } finally {
                        result.finish()
                    }
                }
            }
            AgeReminderService.ACTION_STOP_SERVICE ->
                context.stopService(Intent(context, AgeReminderService::class.java))
        }
    }
}
