package app.taltavan.ui.call

import android.app.Activity
import app.taltavan.App
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

/** What the Hilt-style bases cast their component to: AppComponent implements each. */
interface CallActivityComponent {
    fun injectCallActivity(activity: CallActivity)
}

interface ZegoCallActivityComponent {
    fun injectZegoVideoCallActivity(activity: ZegoVideoCallActivity)
}

interface WebCallActivityComponent {
    fun injectWebViewCallActivity(activity: WebViewCallActivity)
}

/**
 * The component manager of the call screens: the generated component of each is the app's own
 * AppComponent (this build generates no Hilt components).
 */
class AppActivityComponentManager(activity: Activity) : ActivityComponentManager(activity) {
    private var holder: SavedStateHandleHolder? = null

    override fun createComponent(): Any = (activity.application as App).component

    /** The activity's saved-state holder (the bases ask for it in the older Hilt API's form). */
    fun getSavedStateHandleHolder(): SavedStateHandleHolder =
        holder ?: SavedStateHandleHolder(null).also { holder = it }
}
