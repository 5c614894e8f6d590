// Stand-in for Crazy-Image-Picker's ImageModel (JitPack, not served): the picked image's content Uri.
package com.crazylegend.imagepicker.images

import android.net.Uri

data class ImageModel(val contentUri: Uri)
