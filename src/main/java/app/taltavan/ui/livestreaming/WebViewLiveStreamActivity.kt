package app.taltavan.ui.livestreaming

import androidx.appcompat.app.AppCompatActivity

/**
 * The web live-stream screen, which its own issue fills in. For now only the Activity whose
 * picture-in-picture PlatformApiHelper.enterPictureInPicture enters, so that PlatformApiHelper (it
 * also starts the age calculator's reminder service) is in the build.
 */
class WebViewLiveStreamActivity : AppCompatActivity()
