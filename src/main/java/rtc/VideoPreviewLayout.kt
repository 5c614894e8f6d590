package rtc

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import java.io.File
import java.io.FileOutputStream

/**
 * Where one side of the call is drawn: the local camera (isLocal) or the stream of a remote user,
 * rendered by the call's RTC engine.
 */
class VideoPreviewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var userId: String? = null
        private set
    var isLocal = false
        private set
    var frontCamera = true
        private set

    fun setUserID(userId: String, isLocal: Boolean, sdk: String, frontCamera: Boolean) {
        this.userId = userId
        this.isLocal = isLocal
        this.frontCamera = frontCamera
        val manager = RtcManager.current ?: return
        if (isLocal) manager.startPreview(this) else manager.startPlayingStream(userId, this)
    }

    fun cameraSwitch(front: Boolean) {
        frontCamera = front
    }

    /** A frame of what this view shows, saved as a JPEG in the cache, handed to callback. */
    fun fetchImageSurface(activity: Activity, callback: (File?) -> Unit) {
        val bitmap = RtcManager.current?.captureFrame(this)
        if (bitmap == null) {
            callback(null)
            return
        }
        val file = File(activity.cacheDir, "frame_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, it) }
        callback(file)
    }
}
