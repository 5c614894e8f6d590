package app.taltavan.ui.call

/** Starts the call on the RTC screen once its views are laid out (posted by ZegoCallTask). */
object ZegoCallHelper {
    @JvmStatic
    fun run(activity: ZegoVideoCallActivity) {
        if (!activity.isFinishing) activity.initVideo()
    }
}
