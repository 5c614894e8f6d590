/*
 * Call event carrying remaining seconds, balance, call duration and video details.
 */
package app.taltavan.ui.call

import app.taltavan.data.model.VideoDetailModel

data class VideoPingSuccess(
    val secondsLeft: Long?,
    val actualBalance: Double,
    val callDuration: Int,
    val videoResult: VideoDetailModel
) : CallEvent()
