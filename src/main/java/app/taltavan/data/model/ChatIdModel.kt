package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** The chat the server opened (or found) with another user. */
data class ChatIdModel(@SerializedName("chatId") val chatId: Long)
