@file:JvmName("RtcScreenRouter")

package app.taltavan.ui.call

import android.content.Context
import android.content.Intent

/**
 * Which screen hosts the call: the native RTC screen, or the web page when the app config says
 * so (App config key RTC_SCREEN_TYPE = "WEB").
 */
@JvmOverloads
fun getRtcScreenType(requested: Any? = null): RtcScreenType {
    val name = requested?.toString()
        ?: app.taltavan.App.getInstance()?.let { app.taltavan.common.utils.sharedpref.SharedPref.getString(it, "RTC_SCREEN_TYPE") }
    return RtcScreenType.values().firstOrNull { it.name == name } ?: RtcScreenType.NATIVE
}

fun getRtcScreenIntent(context: Context, type: RtcScreenType): Intent = when (type) {
    RtcScreenType.NATIVE -> Intent(context, ZegoVideoCallActivity::class.java)
    RtcScreenType.WEB -> Intent(context, WebViewCallActivity::class.java)
}
