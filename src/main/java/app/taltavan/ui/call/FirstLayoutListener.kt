package app.taltavan.ui.call

import android.view.View
import android.view.ViewTreeObserver

/** Tells the call screen once, after its first layout, that its views have their sizes. */
class FirstLayoutListener(
    private val contentView: View,
    private val activity: BaseCallActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        activity.onGlobalLayoutCompleted()
    }
}
