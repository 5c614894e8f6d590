/*
 * Call event carrying video details; a fresh UUID makes every instance unequal.
 */
package app.taltavan.ui.call

import app.taltavan.data.model.VideoDetailModel
import java.util.UUID

data class VideoDetailSuccess(
    val data: VideoDetailModel,
    val random: String = UUID.randomUUID().toString(),
) : CallEvent()
