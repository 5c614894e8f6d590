package app.taltavan.ui.call

import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.VideoMessageModel
import java.util.UUID

/**
 * What CallViewModel tells the call screens, through its one event flow. Open, not sealed: the
 * Java singletons (CallStateIdle, CallStateDisconnected) extend it with `super(null)`.
 */
abstract class CallEvent(@Suppress("UNUSED_PARAMETER") marker: Any?) {
    constructor() : this(null)
}

/** The answers of the actions a screen asks for (join, review, upload ...). */
abstract class CallAction : CallEvent() {
    /** An action failed; with isExit the screen cannot go on. */
    data class CallFailureState(
        val error: String,
        val isExit: Boolean = false,
        val random: String = UUID.randomUUID().toString(),
    ) : CallAction()
}

/** Placing or running the call failed; with retry the screen tries to join again. */
data class CallErrorEvent(
    val error: String,
    val retry: Boolean = false,
    val random: String = UUID.randomUUID().toString(),
) : CallEvent()

/** The call was rejected (hung up before it began). */
data class CallHungUpEvent(val videoId: Long) : CallEvent()

/** The peer turned the call down. */
data class CallRejectedEvent(val videoId: Long) : CallEvent()

/** The server's answer to a moderation upload, only logged. */
data class CallErrorLogEvent(val successModel: SuccessModel) : CallEvent()

/** This side joined the RTC room. */
data class CallJoinedEvent(val roomId: String, val random: String = UUID.randomUUID().toString()) : CallEvent()

/** The gift went out. */
object GiftSentSuccess : CallEvent()

/** The game winnings were moved to the wallet. */
data class TransferSuccessEvent(val random: String = UUID.randomUUID().toString()) : CallEvent()

/** A chat line (or a gift announced in the chat) to show on the call screen. */
data class ChatMessageEvent(
    val message: VideoMessageModel,
    val chatMessage: ChatMessage?,
    val isGift: Boolean?,
    val gtp: Double?,
    val streak: Streak?,
    val random: String = UUID.randomUUID().toString(),
) : CallEvent() {
    data class ChatUser(val id: Long?, val name: String)

    data class ChatMessage(
        val user: ChatUser?,
        val level: Int?,
        val message: String?,
        val GiftUrl: String?,
        val type: String?,
        val textColor: String?,
        val giftWithChat: Boolean?,
        val streakId: Long?,
    )

    data class Streak(val count: Int)
}

/** A gift line of the call's chat list. */
data class GiftMessage(
    val name: String,
    val id: Int,
    val level: Int,
    val state: ArrayList<String>,
    val gtp: Double?,
    val url: String?,
)

/** A text line of the call's chat list. */
data class TextMessage(
    val name: String,
    val msg: String?,
    val id: Int,
    val rank: Int,
    val level: Int,
    val state: ArrayList<String>,
    val total: Double?,
    val textColor: String?,
    val giftWithChat: Boolean?,
    val streakId: Long?,
    val streakCount: Int,
)

/** Who shows the call's chat: told of each new line and of balance changes. */
interface ChatMessageListener {
    fun insert(list: MutableList<Any>, message: Any)
    fun reloadBalance(change: String)
}
