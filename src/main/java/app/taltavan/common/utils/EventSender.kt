package app.taltavan.common.utils

import com.google.gson.Gson
import timber.log.d_2

object EventSender {
    fun <D : Any?> sendEvent(eventType: String, data: D): String {
        // The same eventType is sent under both "eventType" and "onClick" keys.
        val event = mapOf("eventType" to eventType, "onClick" to eventType, "data" to data)
        d_2.e("data $data")
        val json = Gson().toJson(event)
        return json
    }

}
