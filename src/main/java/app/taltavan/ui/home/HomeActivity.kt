package app.taltavan.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.IdResources
import app.taltavan.LayoutIds
import app.taltavan.ui.chat.StrangerChatListActivity
import app.taltavan.ui.home.fragments.LiveTabFragment
import app.taltavan.ui.user.TicketsActivity

/**
 * The home after login: the balance on top, the entries (live, chats, tickets, streamers), and the
 * account tab (HomeFragment) or the live tab.
 */
class HomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_home)
        app.taltavan.ui.user.StreamerEntries.attach(this)
        findViewById<View>(IdResources.homeLive).setOnClickListener {
            supportFragmentManager.beginTransaction()
                .replace(IdResources.homeContainer, LiveTabFragment(), "LiveTabFragment")
                .addToBackStack(null)
                .commit()
        }
        findViewById<View>(IdResources.homeChats).setOnClickListener {
            startActivity(Intent(this, StrangerChatListActivity::class.java))
        }
        findViewById<View>(IdResources.homeTickets).setOnClickListener {
            startActivity(Intent(this, TicketsActivity::class.java))
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(IdResources.homeContainer, HomeFragment(), "HomeFragment")
                .commit()
        }
    }

    /** The account tab's balance, shown in the home's top bar. */
    fun setBalance(balance: String) {
        findViewById<TextView>(IdResources.homeBalance).text = balance
    }
}
