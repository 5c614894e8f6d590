/*
 * Call event carrying the video id of an accepted video-call switch.
 */
package app.taltavan.ui.call

data class AcceptVideoCallSwitch(val videoId: Long) : CallEvent()
