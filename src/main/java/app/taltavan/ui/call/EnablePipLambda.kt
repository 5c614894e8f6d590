package app.taltavan.ui.call

/**
 * Lambda for enabling PiP mode (for Zego)
 */
class EnablePipLambda(private val activity: ZegoVideoCallActivity) : () -> Unit {
    /**
     * Keeps a reference to the activity for as long as this lambda lives.
     */
    override fun invoke() {
        activity.enablePip()
    }
}
