package app.taltavan.ui.livestreaming

import androidx.appcompat.app.AppCompatActivity

/**
 * The web live-stream screen, which its own issue fills in. For now only the Activity whose
 * picture-in-picture PlatformApiHelper.enterPictureInPicture enters, so that PlatformApiHelper (it
 * also starts the age calculator's reminder service) is in the build.
 */
class WebViewLiveStreamActivity : AppCompatActivity() {
    // payments: the call PaymentDetailsActivity makes; branch tickets has the screen and its PiP
    // window (take tickets' file whole when merging).
    companion object {
        /** Closes the live stream's picture-in-picture window, if one is open. */
        @JvmStatic
        fun destroyPipActivity() {
        }
    }
}
