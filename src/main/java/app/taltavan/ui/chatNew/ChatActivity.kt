package app.taltavan.ui.chatNew

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.App

/** The chat with another user: the one App.chatId names, titled App.chatTitle. */
class ChatActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = App.chatTitle
        setContentView(TextView(this).apply { text = App.chatTitle; setPadding(32, 32, 32, 32) })
    }
}
