/*
 * Base activity for the call screens, built on AppCompatActivity. On creation it hides the title
 * and status bar and sets isStreamer from the stored user role. It records the display metrics and
 * status bar height, registers a first-layout listener on the content view, and stops the heads-up
 * notification service and any CallSoundManager sound. isScreenVisible is true only between
 * onResume and onPause. gotoVideoActivity reads it to decide whether to also post a call
 * notification or to finish this screen after opening the RTC screen.
 */
package app.taltavan.ui.call

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.App
import app.taltavan.common.utils.helper_functions.CallNotificationHelper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.common.utils.CallSoundManager
import app.taltavan.common.utils.WindowUtils
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.service.HeadsUpNotificationService
import com.google.gson.Gson
import timber.log.Timber

abstract class BaseCallActivity : AppCompatActivity() {

    /**
     * The application instance as [App]
     */
    fun application(): App {
        // The cast throws ClassCastException if the application object is not an App.
        return application as App
    }

    private var statusBarHeight = 0

    var displayMetrics = DisplayMetrics()

    // 是否为主播
    var isStreamer = false
    /**
     * Set in onResume and cleared in onPause, so it reflects whether the screen is in the
     * foreground; gotoVideoActivity branches on it.
     */
    var isScreenVisible: Boolean = false


    /**
     * Opens [CallActivity] for the given channel and role
     */
    public fun gotoCallingActivity(mChannel: String?, mRole: Int) {
        val intent = Intent(this, CallActivity::class.java)
        intent.putExtra("KEY_CALLING_CHANNEL", mChannel)
        intent.putExtra("KEY_CALLING_ROLE", mRole)
        startActivity(intent)
    }

    /**
     * Opens the RTC screen; shows the call notification as well when this screen is not visible
     */
    fun gotoVideoActivity(mChannel: String?, token: String?, videoId: Long?, fcmData: VideoDetailModel?, caller: String?, callType: String?) {
        // Which activity opens is decided by getRtcScreenType and getRtcScreenIntent; this method
        // only adds the extras.
        val inCommingCallType = getRtcScreenType()
        val intent = getRtcScreenIntent(this, inCommingCallType)
        intent.putExtra("KEY_CALLING_CHANNEL", mChannel)
        intent.putExtra("KEY_CALLING_VIDEO_ID", videoId)
        intent.putExtra("KEY_AGORA_ACCESS_TOKEN", token)
        intent.putExtra("KEY_CALLER", caller)
        intent.putExtra("KEY_CALL_TYPE", callType)
        // fcmData travels as JSON text made by Gson; a null fcmData becomes the text "null".
        intent.putExtra(" FCM_DATA", Gson().toJson(fcmData))

        // A paused screen stays open and a call notification is posted as well; a visible screen
        // hands off to the RTC screen and finishes itself.
        if (!isScreenVisible) {
            startActivity(intent)
            CallNotificationHelper.showNotification(this, mChannel, token, videoId, fcmData, caller, callType)
        } else {
            startActivity(intent)
            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        WindowUtils.hideWindowStatusBar(window)
        // True only when the stored role equals "STREAMER" exactly; CallEventCollector may
        // overwrite it once call details arrive.
        isStreamer = SharedPref.getString(this, "USER_ROLE") == "STREAMER"

        setGlobalLayoutListener()
        initDisplayMetrics()
        initStatusBarHeight()

        // Opening a call screen ends the heads-up notification service and any sound
        // CallSoundManager is playing.
        stopNotification()
        if (CallSoundManager.getInstance() != null) {
            CallSoundManager.getInstance()!!.stop()
        }
    }

    private fun initStatusBarHeight() {
        statusBarHeight = WindowUtils.getSystemStatusBarHeight(this)
    }

    /**
     * 初始化Metrics
     */
    private fun initDisplayMetrics() {
        windowManager.defaultDisplay.getMetrics(displayMetrics)
    }

    /**
     * 监听view布局完成
     */
    private fun setGlobalLayoutListener() {
        val contentView = findViewById<View>(android.R.id.content)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(
            FirstLayoutListener(
                contentView,
                this
            )
        )
    }

    fun onGlobalLayoutCompleted() {}

    override fun onDestroy() {
        // The sound stops only when the activity is really finishing, so a recreation for a
        // configuration change keeps it playing.
        if (isFinishing) {
            if (CallSoundManager.getInstance() != null) {
                CallSoundManager.getInstance()!!.stop()
            }
        }

        super.onDestroy()
    }

    public override fun onPause() {
        super.onPause()
        isScreenVisible = false
    }

    override fun onResume() {
        super.onResume()
        isScreenVisible = true
    }

    public override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    fun stopNotification() {
        try {
            // A failure to stop the service is logged and swallowed so onCreate can carry on.
            stopService(Intent(this, HeadsUpNotificationService::class.java))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
