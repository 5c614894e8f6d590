/*
 * Routes broadcast actions to the WebView call screen. A TEXT chat message for the current call's
 * chat, and a gift payload for viewers only, are passed to the page as JSON. A kill action closes
 * the activity, and the remaining actions do nothing.
 */
package app.taltavan.ui.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.taltavan.data.model.GiftRequestModel
import app.taltavan.data.model.VideoMessageModel
import com.google.gson.Gson
import timber.log.Timber

class CallEventReceiver(private val activity: WebViewCallActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Timber.e("Action %s", intent.action)
        when (intent.action) {
            "MESSAGE_RECEIVED" -> {
                intent.getStringExtra("chat")?.let {
                    val data = Gson().fromJson(it, VideoMessageModel::class.java)
                    data?.let { messageModel ->
                        Timber.e("message model $messageModel")
                        // Any message type other than TEXT ends the whole onReceive call, not just
                        // this branch.
                        if (messageModel.messageType != "TEXT") return@onReceive
                        activity.viewModel.videoDetails?.chatDetails?.let { chatDetails ->
                            if (chatDetails.id != null && chatDetails.id == messageModel.entityId) {
                                // The raw JSON string is sent to the page, not the parsed model.
                                activity.sendDataToWebView("handleMessage", it)
                            }
                        }
                    }
                }
            }
            "GIFT_RECEIVE" -> {
            }
            "PAYMENT_SUCCESS_EVENT" -> {
            }
            "ENABLE_POPUP" -> {
            }
            "GIFT_REQUEST" -> {
                // When the activity reports isStreamer, the gift broadcast is dropped.
                if (activity.isStreamer) return
                intent.getStringExtra("gift")?.let {
                    Gson().fromJson(it, GiftRequestModel::class.java)?.let { payLoad ->
                        val gift = Gson().toJson(payLoad.gift)
                        activity.sendDataToWebView("handleGift", gift)
                    }
                }
            }
            "KILL_SCREEN" -> {
                activity.finish()
            }
            "VIDEO_CALL_FAILED" -> {
            }
        }
    }
}
