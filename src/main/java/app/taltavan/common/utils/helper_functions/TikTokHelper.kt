package app.taltavan.common.utils.helper_functions

import timber.log.Timber

/** Ad attribution identity; the ad SDK is not part of this build, so it is logged. */
object TikTokHelper {
    @JvmStatic
    fun setTikTokIdentity(userId: String, email: String?) {
        Timber.i("ad identity: %s", userId)
    }
}
