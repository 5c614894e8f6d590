/*
 * Call event carrying the id of a rejected video call switch.
 */
package app.taltavan.ui.call

data class RejectVideoCallSwitch(val videoId: Long) : CallEvent()
