package app.taltavan.common.utils

import android.content.Context
import app.taltavan.common.utils.extensions.isConnected

/** The network checks Java callers and Kotlin object callers use (Context.isConnected). */
object NetworkUtils {
    @JvmStatic
    fun isConnected(context: Context): Boolean = context.isConnected
}
