package app.taltavan.ui.chatNew

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import app.taltavan.App
import app.taltavan.data.model.GroupModel
import app.taltavan.data.model.GroupOfflineModel
import app.taltavan.databinding.ActivityChatBinding
import app.taltavan.ui.chat.StrangerChatListActivity
import app.taltavan.ui.login.BaseActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * One chat (plainest form): the chat that App.chatId / chatTitle name, its last message
 * ("lastMessage") and, in forward mode ("forward", "model" = JSON list of GroupOfflineModel), the
 * messages forwarded into it. A long press on a message forwards it: the chat list opens in
 * forward mode to pick the chat.
 */
class ChatActivity : BaseActivity<ActivityChatBinding>() {

    override fun inflateLayout(layoutInflater: LayoutInflater) = ActivityChatBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.chatTitle.text = App.chatTitle
        intent.getStringExtra("lastMessage")?.let { show(GroupModel(it, false, null, "TEXT", null, null, null, null, 0, 0)) }
        if (intent.getBooleanExtra("forward", false)) {
            val forwarded: List<GroupOfflineModel>? =
                Gson().fromJson(intent.getStringExtra("model"), object : TypeToken<List<GroupOfflineModel>>() {}.type)
            forwarded.orEmpty().filter { it.groupId == App.chatId }.forEach {
                show(GroupModel(it.message, it.isFromCamera, it.location, it.messageType, it.thumbnail, it.audioTime,
                    it.fileName, it.contactNumbers, it.width, it.height))
            }
        }
    }

    private fun show(message: GroupModel) = binding.messages.addView(TextView(this).apply {
        text = message.message
        setOnLongClickListener {
            startActivity(Intent(this@ChatActivity, StrangerChatListActivity::class.java).putExtra("forward", true)
                .putExtra("chat", true).putExtra("model", Gson().toJson(listOf(message))))
            true
        }
    })

    companion object {
        /** Set by screens whose action changes the chat (a recharge ...): the chat reloads when shown. */
        @JvmStatic
        var refresh = false
    }
}
