package app.taltavan.ui.home

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.IdResources
import app.taltavan.LayoutIds

/** The home after login: the balance on top and the account tab (HomeFragment). */
class HomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_home)
        app.taltavan.ui.user.StreamerEntries.attach(this)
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
