/*
 * Serializes an event type and payload into a JSON string with Gson, placing the type under both
 * the eventType and onClick keys, and logs the payload at error level.
 */
package app.taltavan.common.utils

import com.google.gson.Gson
import timber.log.Timber

object EventSender {
    fun <D : Any?> sendEvent(eventType: String, data: D): String {
        val event = mapOf("eventType" to eventType, "onClick" to eventType, "data" to data)
        Timber.e("data $data")
        return Gson().toJson(event)
    }

}
