/*
 * A call event for a user joining, carrying the video call's id.
 */
package app.taltavan.ui.call

data class UserJoinVideoCall(val videoId: Long) : CallEvent()
