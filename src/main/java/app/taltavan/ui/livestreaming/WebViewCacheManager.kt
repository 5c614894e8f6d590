/*
 * Stores downloaded URL bodies as flat files in a webview_cache folder under the app cache
 * directory, one file per URL named by its hash and extension. saveToCache is the write path: it
 * needs more than 1 GiB free, and once the folder passes 600 MiB it trims it through clearOldCache
 * before copying the stream. Readers find a copy with getCacheFile or isCached, label it with
 * getMimeType, and can drop bad copies with isFileCorrupted and safeDelete.
 */
package app.taltavan.ui.livestreaming

import android.content.Context
import android.os.StatFs
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.collections.sortedWith
import kotlin.io.copyTo
import kotlin.io.use
import timber.log.Timber

object WebViewCacheManager {
    private const val CACHE_DIR = "webview_cache"

    private const val MAX_CACHE_SIZE_MB = 200
    /**
     * 600 MiB, or 629,145,600 bytes; saveToCache tests it both before and after trimming.
     */
    private const val MAX_CACHE_SIZE_BYTES = 600L * 1024L * 1024L
    /**
     * Free space of 1 GiB that must be exceeded before anything is written.
     */
    private const val MIN_FREE_SPACE_BYTES = 1024L * 1024L * 1024L

    private fun getCurrentCacheSize(context: Context): Long {
        val cacheDir = File(context.cacheDir, CACHE_DIR)
        if (!cacheDir.exists()) return 0L
        // Sums only direct children; a null listing counts as zero bytes.
        return (cacheDir.listFiles() ?: emptyArray()).sumOf { it.length() }
    }
    private fun hasEnoughStorage(context: Context, requiredSpaceBytes: Long = MIN_FREE_SPACE_BYTES): Boolean {
        val stat = StatFs(context.cacheDir.path)
        val availableBytes = stat.availableBytes
        // Strictly greater, so exactly 1 GiB free still fails.
        return availableBytes > requiredSpaceBytes
    }

    fun clearOldCache(context: Context, maxSizeMb: Int = 100) {
        val cacheDir = File(context.cacheDir, CACHE_DIR)
        if (!cacheDir.exists()) return

        // A null listing returns early; the files kept are those earliest in CacheFileComparator
        // order.
        val files = cacheDir.listFiles()?.sortedWith(CacheFileComparator()) ?: return

        var currentSize = 0L
        files.forEach { file ->
            currentSize += file.length()
            // Running total follows comparator order; the file that crosses maxSizeMb MiB and every
            // later file are deleted (400 gives 419,430,400 bytes).
            if (currentSize > maxSizeMb * 1024 * 1024) {
                file.delete()
            }
        }
    }

    fun getCacheFile(context: Context, url: String): File {
        // Hashes the full URL with its query, so "a.png?v=1" and "a.png?v=2" get different names
        // that both end in ".png"; URLs with equal hashes share one file.
        val fileName = "${url.hashCode()}${getFileExtension(url)}"
        return File(File(context.cacheDir, CACHE_DIR), fileName)
    }

    /**
     * Extract file extension from URL
     */
    fun getFileExtension(url: String): String {
        // The last path segment's extension without query or fragment: "a.png?v=2" gives ".png",
        // a segment without a dot gives "".
        val name = url.substringBefore('#').substringBefore('?').substringAfterLast('/')
        val ext = if ('.' in name) name.substringAfterLast('.').lowercase() else ""
        return if (ext.isNotEmpty()) ".$ext" else ""
    }

    /**
     * Get MIME type based on file extension
     */
    fun getMimeType(url: String): String {
        // A URL without an extension passes ""; unknown or empty types fall back to
        // application/octet-stream.
        val ext = getFileExtension(url).removePrefix(".")
        return MimeTypes.getMimeTypeFromExtension(ext)
            ?.takeIf { it.isNotEmpty() }
            ?: "application/octet-stream"
    }

    /**
     * Clear all cache
     */
    @Synchronized
    fun clearAllCache(context: Context) {
        val cacheDir = File(context.cacheDir, CACHE_DIR)
        if (cacheDir.exists()) {
            // Removes the folder itself; saveToCache recreates it with mkdirs.
            cacheDir.deleteRecursively()
        }
    }

    fun isCached(context: Context, url: String): Boolean {
        val file = getCacheFile(context, url)
        // Checks existence only; the content is not examined here.
        return file.exists()
    }

    fun isFileCorrupted(file: File, url: String): Boolean {
        // An empty file counts as corrupted for every type.
        if (file.length() == 0L) return true
        val ext = getFileExtension(url).removePrefix(".")
        val mime = MimeTypes.getMimeTypeFromExtension(ext)

        // Size floors per type: a 1,000-byte PNG is corrupt while 1,024 bytes passes, and MP4
        // needs 20,480 bytes; other types pass once non-empty.
        return when (mime) {
            "image/png", "image/jpeg", "image/gif", "image/webp" -> {
                //  very small images are usually corrupted
                file.length() < 1024
            }
            "video/mp4" -> {
                file.length() < 20 * 1024
            }
            "application/json" -> {
                try {
                    // Reads the whole file into memory; only the first non-blank character is
                    // tested.
                    val text = file.readText().trim()
                    !(text.startsWith("{") || text.startsWith("["))
                } catch (e: Exception) {
                    true
                }
            }
            else -> false
        }
    }

    fun safeDelete(file: File) {
        // Errors are logged and never thrown to the caller.
        try {
            if (file.exists()) {
                val deleted = file.delete()
                Timber.d("Cache deleted: $deleted for ${file.name}")
            }
        } catch (e: Exception) {
            Timber.e(e, "Error deleting cache file: ${file.name}")
        }
    }
    @Throws(IOException::class)
    fun saveToCache(context: Context, url: String, input: InputStream) {
        // On low storage it returns without reading input, leaving the stream open for the caller.
        if (!hasEnoughStorage(context, MIN_FREE_SPACE_BYTES)) {
            Timber.w("Skipping cache due to low storage for: $url")
            return
        }
        val currentSize = getCurrentCacheSize(context)
        if (currentSize > MAX_CACHE_SIZE_BYTES) {
            Timber.w("Skipping cache (cache limit reached 600MB). Clearing old cache first.")
            clearOldCache(context, maxSizeMb = 400)
            // Re-measured because a file.delete in clearOldCache can fail without an error.
            if (getCurrentCacheSize(context) > MAX_CACHE_SIZE_BYTES) {
                Timber.e("Still above cache limit after clearing, skipping: $url")
                return
            }
        }
        val file = getCacheFile(context, url)
        // Recreates the folder if clearAllCache removed it.
        file.parentFile?.mkdirs()
        // Overwrites any existing file; only the output stream is closed here. A copy cut short
        // is removed, so that it is never served as the whole file.
        try {
            FileOutputStream(file).use { output -> input.copyTo(output) }
        } catch (e: IOException) {
            file.delete()
            throw e
        }
    }
}
