package app.taltavan.ui.chatNew

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import app.taltavan.App
import app.taltavan.data.model.GroupOfflineModel
import app.taltavan.databinding.ActivityChatBinding
import app.taltavan.ui.login.BaseActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * One chat (plainest form): the chat that App.chatId / chatTitle name, and, in forward mode
 * ("forward", "model" = JSON list of GroupOfflineModel), the messages forwarded into it.
 */
class ChatActivity : BaseActivity<ActivityChatBinding>() {

    override fun inflateLayout(layoutInflater: LayoutInflater) = ActivityChatBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.chatTitle.text = App.chatTitle
        if (intent.getBooleanExtra("forward", false)) {
            val forwarded: List<GroupOfflineModel>? =
                Gson().fromJson(intent.getStringExtra("model"), object : TypeToken<List<GroupOfflineModel>>() {}.type)
            forwarded.orEmpty().filter { it.groupId == App.chatId }.forEach {
                binding.messages.addView(TextView(this).apply { text = it.message })
            }
        }
    }

    companion object {
        /** Set by screens whose action changes the chat (a recharge ...): the chat reloads when shown. */
        @JvmStatic
        var refresh = false
    }
}
