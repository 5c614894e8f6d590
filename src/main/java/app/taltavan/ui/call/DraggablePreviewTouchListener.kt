/*
 * Drags a preview view inside mainLayout or treats a short touch as a tap that swaps previews. A
 * down event records the finger offset. Move events reposition the view, kept within the parent,
 * once the activity's threshold is passed. Up or cancel ends the drag and checks for a tap. It
 * writes shared state on the activity and its view model.
 */
package app.taltavan.ui.call

import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import timber.log.Timber

class DraggablePreviewTouchListener(
    private val activity: ZegoVideoCallActivity,
    private val recyclerView: RecyclerView?,
    private val mainLayout: RelativeLayout?
) : View.OnTouchListener {

    private var dx = 0f
    private var dy = 0f
    private var isDragging = false
    private var isClickAction = false
    private var touchStartTime = 0L

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Returning false while a streamer has switched previews leaves the event unhandled, so
        // there is neither drag nor tap.
        if (activity.isStreamer && activity.viewModel.streamerPreviewSwitched) return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartTime = System.currentTimeMillis()
                // The finger-to-corner offset lets the view follow the finger without its corner
                // jumping under it.
                dx = event.rawX - v.x
                dy = event.rawY - v.y
                isDragging = false
                isClickAction = true

                // The first position is saved on the activity only when none is stored yet; a zero
                // in either coordinate counts as not stored.
                if (activity.originalLocalLayoutX == 0f || activity.originalLocalLayoutY == 0f) {
                    activity.originalLocalLayoutX = v.x
                    activity.originalLocalLayoutY = v.y
                }

                // This keeps the RecyclerView from taking the gesture over as a scroll.
                recyclerView?.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val parent = mainLayout ?: return true
                val recycler = recyclerView
                try {
                    val targetX = event.rawX - dx
                    val targetY = event.rawY - dy
                    val parentWidth = parent.width
                    val parentHeight = parent.height
                    val previewW = v.width
                    val previewH = v.height
                    // With a 1080-wide parent and a 300-wide preview, x stays in 0..780; a preview
                    // wider than its parent gets 0, pinning it to the edge.
                    val maxX = max(0, parentWidth - previewW)
                    val maxY = max(0, parentHeight - previewH)

                    val clampedX = targetX.coerceIn(0f, maxX.toFloat())
                    val clampedY = targetY.coerceIn(0f, maxY.toFloat())

                    val deltaX = clampedX - v.x
                    val deltaY = clampedY - v.y

                    // The first move past touchThreshold on either axis starts the drag, marks the
                    // position as changed and cancels the tap; smaller moves leave the view where
                    // it is.
                    if (!isDragging && (abs(deltaX) > activity.touchThreshold || abs(deltaY) > activity.touchThreshold)) {
                        isDragging = true
                        if (!activity.viewModel.localLayoutPositionChanged) {
                            activity.viewModel.localLayoutPositionChanged = true
                        }
                        isClickAction = false
                        recycler?.requestDisallowInterceptTouchEvent(true)
                    }
                    if (isDragging) {
                        v.x = clampedX
                        v.y = clampedY
                    }
                    return true
                } catch (e: Exception) {
                    // A failure is logged and the event is still consumed.
                    Timber.e(e)
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    recyclerView?.requestDisallowInterceptTouchEvent(false)
                    isDragging = false
                }

                val clickDuration = System.currentTimeMillis() - touchStartTime
                // A tap needs no drag and under 200 ms from down: 150 ms calls switchPreview, 250
                // ms does not. ACTION_CANCEL goes through the same check.
                if (isClickAction && clickDuration < 200) {
                    activity.switchPreview()
                }
                isClickAction = false
                return true
            }
        }
        return true
    }
}
