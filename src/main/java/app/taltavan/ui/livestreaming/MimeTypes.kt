package app.taltavan.ui.livestreaming

import android.webkit.MimeTypeMap

/** The platform's MIME types by file extension (MimeTypeMap). */
object MimeTypes {
    fun getMimeTypeFromExtension(extension: String): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
}
