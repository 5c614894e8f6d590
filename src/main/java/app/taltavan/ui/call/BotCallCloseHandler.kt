/*
 * Closes the bot call screen. If it is the task root, it calls closeScreen; otherwise it calls
 * finish.
 */
package app.taltavan.ui.call

class BotCallCloseHandler(private val activity: BotCallActivity) : () -> Unit {
    override fun invoke() {
        if (activity.isTaskRoot) activity.closeScreen() else activity.finish()
    }
}
