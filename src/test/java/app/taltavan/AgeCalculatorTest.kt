/*
 * Runs the age calculator screen end to end under Robolectric. Each test logs in through the app's
 * launcher, opens the calculator from the screen it reaches, and acts on its views, using
 * AppDriver.waitFor to run the main looper until asynchronous results appear. The helpers pick a
 * date of birth in the picker dialog, save a named record and read the history list. reset runs
 * after every test, so the next one starts from the default server config and an empty records
 * database.
 */
package app.taltavan

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.taltavan.ui.login.LoginActivity
import app.taltavan.ui.other_functionality.AgeCalculator
import app.taltavan.ui.other_functionality.AgeCalculatorActivity
import app.taltavan.ui.other_functionality.AgeDatabase
import app.taltavan.ui.other_functionality.AgeReminderService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AgeCalculatorTest {
    /**
     * Reading this starts the shared server the first time and sets taltavan.baseUrl, which the
     * app uses to reach it.
     */
    private val server = AppDriver.server

    /** The records' database outlives a test (one instance per JVM): each test leaves it empty. */
    @After
    fun reset() {
        // Switches off the flag that openCalculator switches on.
        server.setConfig("useOldApi", false)
        runBlocking { AgeDatabase.getInstance(AppDriver.app()).ageDao().deleteAll() }
    }

    /** Logs in (device login) from the app's start, then opens the calculator from the screen reached. */
    private fun openCalculator(): AgeCalculatorActivity {
        // The flag is set before launch, so the whole login runs with it.
        server.setConfig("useOldApi", true)
        val login = AppDriver.launch() as LoginActivity
        login.binding.fastLoginBtn.performClick()
        // Two hops follow the login tap: the screen the login starts, then the screen that one
        // starts. The second is used as home.
        val home = AppDriver.open<Activity>(AppDriver.nextStarted(AppDriver.open<Activity>(AppDriver.nextStarted(login))))
        AgeCalculatorActivity.start(home)
        return AppDriver.open(AppDriver.nextStarted(home))
    }

    /**
     * Polls until some child of the root holds a snackbar text equal to text. waitFor throws after
     * 30 s, so each call is itself the assertion.
     */
    private fun snackbar(screen: AgeCalculatorActivity, text: String) = AppDriver.waitFor {
        val root = screen.binding.root
        (0 until root.childCount).firstOrNull {
            root.getChildAt(it).findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() == text
        }
    }

    /**
     * The names in display order, read from the adapter's current list.
     */
    private fun names(screen: AgeCalculatorActivity) = screen.adapter.currentList.map { it.name }

    /**
     * Today moved by days and then back by yearsAgo years, at the current time of day. For
     * example, (3, 20) is a birthday three days away for someone turning 20.
     */
    private fun daysFromNow(days: Int, yearsAgo: Int) =
        Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days); add(Calendar.YEAR, -yearsAgo) }

    private fun pickDob(screen: AgeCalculatorActivity, dob: Calendar) {
        screen.binding.btnPickDob.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(dob.get(Calendar.YEAR), dob.get(Calendar.MONTH), dob.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the date-set callback run before the caller reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun save(screen: AgeCalculatorActivity, name: String, dob: Calendar) {
        val before = names(screen).size
        pickDob(screen, dob)
        screen.binding.etName.setText(name)
        screen.binding.btnSaveRecord.performClick()
        // Saving lands in the list later. waitFor keeps polling while the check gives null, so
        // false is turned into null here.
        AppDriver.waitFor { if (names(screen).size > before) true else null }
    }

    @Test
    fun calculatesSavesListsDeletesAndClears() {
        val screen = openCalculator()
        with(screen.binding) {
            // No date picked yet: calculate asks for one, and save asks for a calculation first.
            btnCalculate.performClick()
            snackbar(screen, "Please select date of birth")
            btnSaveRecord.performClick()
            snackbar(screen, "Calculate age first")

            // A birthday today 30 years ago gives exactly 30 years, 0 months and 0 days, and a
            // greeting instead of a countdown.
            pickDob(screen, daysFromNow(0, 30))
            btnCalculate.performClick()
            assertEquals(View.VISIBLE, cardResult.visibility)
            assertEquals("30 Years", tvAgeYears.text.toString())
            assertEquals("30 years, 0 months, 0 days", tvAgeDetailed.text.toString())
            assertEquals("Happy Birthday! 🎂", tvNextBirthday.text.toString())
            // With a result but an empty name, save only flags the name field, so the empty state
            // stays.
            btnSaveRecord.performClick()
            assertEquals("Enter a name to save", etName.error)
            assertEquals(View.VISIBLE, layoutEmpty.visibility)

            save(screen, "Asha", daysFromNow(0, 30))
            snackbar(screen, "Record saved")
            save(screen, "Ravi", daysFromNow(3, 20))
            // The record saved last is listed first.
            assertEquals(listOf("Ravi", "Asha"), names(screen))
            assertEquals(View.VISIBLE, tvHistoryHeader.visibility)
            assertEquals(View.GONE, layoutEmpty.visibility)

            // Position 1 holds the earlier record. waitFor is used because its view holder exists
            // only after layout.
            val asha = AppDriver.waitFor { rvAgeRecords.findViewHolderForAdapterPosition(1)?.itemView }
            assertEquals("Asha", asha.findViewById<TextView>(R.id.tv_record_name).text.toString())
            asha.findViewById<View>(R.id.btn_record_delete).performClick()
            snackbar(screen, "Record deleted")
            AppDriver.waitFor { if (names(screen) == listOf("Ravi")) true else null }

            // Clearing asks for confirmation first, and the list empties only after the positive
            // button.
            ivClearHistory.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppDriver.waitFor { if (names(screen).isEmpty()) true else null }
            assertEquals(View.VISIBLE, layoutEmpty.visibility)
        }
    }

    @Test
    fun nextBirthdayCountsWholeDaysAcrossTheClocksGoingForward() {
        val screen = openCalculator()
        val zone = TimeZone.getDefault()
        // Clocks go forward an hour at 02:00 ten days from now (and went back five days ago).
        val forward = daysFromNow(10, 0)
        val back = daysFromNow(-5, 0)
        // The zone keeps today's offset. The day-of-week value 0 makes both rules exact days of
        // the month. Because the end falls before the start, today is in standard time and the
        // forward shift lies between now and the birthday. Eleven calendar days then span only 263
        // elapsed hours, so truncating elapsed milliseconds by whole days would give 10.
        TimeZone.setDefault(SimpleTimeZone(zone.getOffset(System.currentTimeMillis()), "Forward",
            forward.get(Calendar.MONTH), forward.get(Calendar.DAY_OF_MONTH), 0, 2 * 3_600_000,
            back.get(Calendar.MONTH), back.get(Calendar.DAY_OF_MONTH), 0, 2 * 3_600_000))
        try {
            pickDob(screen, daysFromNow(11, 20))
            screen.binding.btnCalculate.performClick()
            assertEquals("Next birthday in 11 days", screen.binding.tvNextBirthday.text.toString())
        } finally {
            // Later tests need the device's own zone back, even when the assertion fails.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun reminderShowsTheNearestBirthdayAndClearsOrStops() {
        val screen = openCalculator()
        save(screen, "Ravi", daysFromNow(10, 20))
        // Two records whose nearest birthday is tomorrow: the title counts the records, and the
        // text names the nearest one.
        save(screen, "Asha", daysFromNow(1, 30))
        // The screen started the service in the foreground; the system (here the test) runs it.
        val started = shadowOf(AppDriver.app()).nextStartedService
        // Flags 0 and start id 1, as a first start would pass them.
        val service = Robolectric.buildService(AgeReminderService::class.java, started).create().startCommand(0, 1)
        val manager = shadowOf(AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Polls until the service's notification has exactly this title and text, and returns it.
        fun shown(title: String, text: String) = AppDriver.waitFor {
            manager.getNotification(AgeReminderService.NOTIFICATION_ID)?.takeIf {
                it.extras.getString(Notification.EXTRA_TITLE) == title && it.extras.getString(Notification.EXTRA_TEXT) == text
            }
        }
        val notification = shown("2 saved records", "Asha's birthday is tomorrow!")
        assertEquals(listOf("Open", "Clear All", "Dismiss"), notification.actions.map { it.title.toString() })

        // Action 1 (Clear All) empties the records, and the notification falls back to its generic
        // text.
        notification.actions[1].actionIntent.send()
        shown("Age Calculator", "Calculate anyone's exact age.")
        AppDriver.waitFor { if (names(screen).isEmpty()) true else null }

        // Action 2 (Dismiss) stops the service, which the shadow records as a stopped service.
        notification.actions[2].actionIntent.send()
        val stopped = AppDriver.waitFor { shadowOf(AppDriver.app()).nextStoppedService }
        assertEquals(AgeReminderService::class.java.name, stopped.component!!.className)
        service.destroy()
    }

    @Test
    fun daysAreBorrowedFromTheMonthBeforeToday() {
        val dob = Calendar.getInstance().apply { set(2000, Calendar.JANUARY, 31, 0, 0, 0) }.timeInMillis
        // 30 March after a 28-day February: 2 months less one day is 1 month and 27 days.
        val march30 = Calendar.getInstance().apply { set(2025, Calendar.MARCH, 30, 12, 0, 0) }
        val age = AgeCalculator.calculateAge(dob, march30)
        assertEquals(listOf(25, 1, 27), listOf(age.years, age.months, age.days))
        // In January the month before is December (31 days).
        val january15 = Calendar.getInstance().apply { set(2025, Calendar.JANUARY, 15, 12, 0, 0) }
        val inJanuary = AgeCalculator.calculateAge(dob, january15)
        // 15 January minus 31 January gives −16 days, so one month is borrowed: −16 + 31
        // (December) = 15 days. The months then go from 0 to −1, so one year is borrowed: 24 years
        // and 11 months.
        assertEquals(listOf(24, 11, 15), listOf(inJanuary.years, inJanuary.months, inJanuary.days))
    }
}
