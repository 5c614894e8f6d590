/*
 * Call event carrying the id of the video call to end.
 */
package app.taltavan.ui.call

data class EndVideoCall(val videoId: Long) : CallEvent()
