// Stand-in for the image picker sheet of Crazy-Image-Picker (JitPack, not served). There is no
// gallery on this host: the image a run or test hands over with pickNext(uri) is the one picked;
// with none, the picker is cancelled.
package picker

import android.content.Context
import android.net.Uri
import com.crazylegend.core.dto.BaseConfig
import com.crazylegend.imagepicker.images.ImageModel

object ImagePickerHelper {
    private var next: Uri? = null

    /** The image the next showPicker picks. */
    @JvmStatic
    fun pickNext(uri: Uri?) {
        next = uri
    }

    fun showPicker(
        context: Context,
        extensions: Array<String>,
        config: BaseConfig,
        onPickerCancelled: () -> Unit,
        onPicked: (ImageModel) -> Unit
    ) {
        val uri = next
        next = null
        if (uri == null) onPickerCancelled() else onPicked(ImageModel(uri))
    }
}
