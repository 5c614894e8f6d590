package app.taltavan.ui.livestreaming

import java.io.File

/** Newest first (last modified), so trimming the cache keeps the recent files. */
class CacheFileComparator : Comparator<File> {
    override fun compare(a: File, b: File): Int = b.lastModified().compareTo(a.lastModified())
}
