package app.taltavan

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: the manifest's launcher under Robolectric, against the stand-in
 * server (the one at $TALTAVAN_BASE_URL, else one started here), printing what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        System.getenv("TALTAVAN_BASE_URL")?.let { System.setProperty("taltavan.baseUrl", it) } ?: AppDriver.server
        val screen = AppDriver.launch()
        println("== ${screen.javaClass.simpleName} ==")
        AppDriver.visibleTexts(screen.window.decorView).forEach { println(it) }
    }
}
