/*
 * Call event naming the video id of a cancelled video call.
 */
package app.taltavan.ui.call

data class CancelVideoCall(val videoId: Long) : CallEvent()
