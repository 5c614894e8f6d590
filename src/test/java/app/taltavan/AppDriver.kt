package app.taltavan

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stubserver.StubServer

/** Drives the app as a user would: the stand-in server, the launcher, the screens it opens. */
object AppDriver {
    /** One stand-in server for the JVM; the app reaches it through taltavan.baseUrl. */
    val server: StubServer by lazy {
        StubServer.start(0).also { System.setProperty("taltavan.baseUrl", it.baseUrl()) }
    }

    fun app(): App = RuntimeEnvironment.getApplication() as App

    /** Runs the main looper until check gives a value (network answers come on other threads). */
    fun <T> waitFor(timeoutMs: Long = 30_000, check: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            check()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }

    /** The intent of the activity that [from] started next, waited for. */
    fun nextStarted(from: Activity): Intent = waitFor { shadowOf(from).nextStartedActivity }

    fun <A : Activity> open(intent: Intent): A {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Starts the launcher of the manifest, as the device would, and follows it to its screen. */
    fun launch(): Activity {
        if (System.getProperty("taltavan.baseUrl") == null) server
        // A fresh start of the app: the click guard's last tap (another test's clock) is forgotten.
        app.taltavan.common.utils.ClickGuard::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(null, 0L)
        // ... and so are the screens the app started before (the started intents are kept app-wide),
        // and the call rate the user last saw.
        shadowOf(app()).clearNextStartedActivities()
        App.setLastCallRatePriceSeenByUser(0.0)
        // The device's own id, which every Android device has (Robolectric leaves it unset).
        Settings.Secure.putString(app().contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device-1")
        val launcher = app().packageManager.getLaunchIntentForPackage(app().packageName)!!
        val splash = open<Activity>(launcher)
        return open(nextStarted(splash))
    }

    /** The texts a person sees on the screen, buttons marked as such. */
    fun visibleTexts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotBlank()) {
            out += if (generateSequence(view as View) { it.parent as? View }.any { it.isClickable }) "[${view.text}]"
            else view.text.toString()
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) visibleTexts(view.getChildAt(i), out)
        return out
    }
}
