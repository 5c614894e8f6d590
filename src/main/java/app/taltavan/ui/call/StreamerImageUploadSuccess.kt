/*
 * A call event that carries the SuccessModel of a streamer image upload.
 */
package app.taltavan.ui.call

import app.taltavan.data.model.SuccessModel

data class StreamerImageUploadSuccess(
    val successModel: SuccessModel
) : CallAction()
