/*
 * Callable that recreates the given bot call activity when invoked.
 */
package app.taltavan.ui.call

class RecreateActivityAction(private val activity: BotCallActivity) : () -> Unit {
    override fun invoke() {
        activity.recreate()
    }
}
