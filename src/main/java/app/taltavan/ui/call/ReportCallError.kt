/*
 * Sends a call error for the current video to the repository and collects the response with
 * CallErrorCollector.
 */
package app.taltavan.ui.call

import app.taltavan.data.model.VideoCallErrorBody

suspend fun CallViewModel.reportCallError(error: String?) {
	// Nothing is sent when there are no video details or the id is -1, and a null message is sent
	// as "Unknown".
	val videoData = this.videoDetails ?: return
	if (videoData.id == -1L) return
	callRepository.submitVideoCallError(VideoCallErrorBody(videoData.id, error ?: "Unknown"))
		.collect(CallErrorCollector(error, this))
}
