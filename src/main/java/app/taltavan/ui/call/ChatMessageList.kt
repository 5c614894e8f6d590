/*
 * Call event that carries a list of chat messages for the call.
 */
package app.taltavan.ui.call

import app.taltavan.data.model.VideoMessageModel

data class ChatMessageList(val messages: ArrayList<VideoMessageModel>) : CallEvent()
