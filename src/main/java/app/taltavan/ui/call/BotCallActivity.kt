/*
 * Shows a call answered by the bot. onCreate wakes the screen, marks the view model as a bot call
 * and loads the call details that were serialized as JSON under the " FCM_DATA" extra. Both
 * buttons use one listener class, distinguished by an index. The companion's static handlers
 * either recreate the activity to reload or end the call on the server and then close.
 */
package app.taltavan.ui.call

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.taltavan.IdResources
import app.taltavan.LayoutIds
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.ui.home.HomeActivity
import com.google.gson.Gson
import dagger.hilt.android.internal.managers.ActivityComponentManager

/**
 * A call answered by the app's bot instead of a streamer: shows who is on the line, reloads on
 * demand and ends the call on the server when the user hangs up.
 */
class BotCallActivity : HiltBotCallActivity() {
    /**
     * Built lazily from the activity's store and the factory defined below; it is first accessed
     * in onCreate.
     */
    val viewModel: CallViewModel by ViewModelLazy(
        CallViewModel::class, ViewModelStoreGetter(this), ViewModelFactoryGetter(this), CallCreationExtrasProvider(null, this)
    )

    override fun createComponentManager(): ActivityComponentManager = AppActivityComponentManager(this)

    /** Plain view models: this build generates no Hilt view-model factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = SavedStateViewModelFactory(application, this, intent?.extras)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(LayoutIds.activity_bot_call)
        // The wake and show-over-lock helpers run only on API 27 and above; older versions skip
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            ScreenWakeHelper.turnScreenOnBotCall(this)
            ScreenWakeHelper.showOverLockBotCall(this)
        }
        // Set before the details are loaded, so any code reading the view model sees a bot call.
        viewModel.isBot = true
        // The key, including its leading space, must match what callers write, as
        // CallActivity.handleScreenChange does. A missing extra leaves the details unset and the
        // name untouched.
        intent.getStringExtra(" FCM_DATA")?.let { Gson().fromJson(it, VideoDetailModel::class.java) }?.let {
            viewModel.setVideoDetails(it)
            // A null streamer or name shows an empty string.
            findViewById<TextView>(IdResources.bot_name).text = it.streamerDetails?.name ?: ""
        }
        findViewById<View>(IdResources.reload_btn).setOnClickListener(BotCallClickListener(this, 0))
        findViewById<View>(IdResources.end_call_btn).setOnClickListener(BotCallClickListener(this, 1))
    }

    fun closeScreen() {
        // CLEAR_TASK together with NEW_TASK replaces the whole task with the home screen, so Back
        // cannot return to the ended call.
        startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }

    companion object {
        @JvmStatic
        fun onReloadClick(activity: BotCallActivity, view: View?) {
            RecreateActivityAction(activity).invoke()
        }

        @JvmStatic
        fun onEndCallClick(activity: BotCallActivity, view: View?) {
            // The server is told only when details were loaded; the screen closes either way.
            activity.viewModel.videoDetails?.let { activity.viewModel.videoCallEnd(it.id) }
            BotCallCloseHandler(activity).invoke()
        }
    }
}
