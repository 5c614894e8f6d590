/*
 * A call event that carries the video id and uid of a streamer join.
 */
package app.taltavan.ui.call

data class StreamerJoinVideoCall(
    val videoId: Long,
    val uid: Long
) : CallAction()
