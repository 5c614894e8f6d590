/*
 * Lazily builds one 100 MB least-recently-used media cache in the app's cache directory and
 * returns it on every later call.
 */
package app.taltavan.common.utils.helper_functions

import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import app.taltavan.App
import java.io.File

/** One disk cache for streamed media, shared by the players. */
@UnstableApi
object MediaCacheProvider {
    private var cache: Cache? = null

    /**
     * Synchronized because SimpleCache allows only one instance per directory, so two threads must
     * not both build it.
     */
    @JvmStatic
    @Synchronized
    fun get(): Cache = cache ?: SimpleCache(
        File(App.getInstance().cacheDir, "media"),
        LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024),
        StandaloneDatabaseProvider(App.getInstance())
    ).also { cache = it }
}
