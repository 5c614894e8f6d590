package app.taltavan.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object DateUtils {
    /** Whole years since a "yyyy-MM-dd" date of birth; null when it can't be read. */
    @JvmStatic
    fun findAge(dob: String): Int? {
        val birth = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dob.take(10)) }.getOrNull()
            ?: return null
        val b = Calendar.getInstance().apply { time = birth }
        val now = Calendar.getInstance()
        var age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR)
        val month = now.get(Calendar.MONTH) - b.get(Calendar.MONTH)
        if (month < 0 || (month == 0 && now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH))) age--
        return age
    }

    /** Today plus the given days, as "dd MMM yyyy". */
    @JvmStatic
    fun getDatePlusDays(days: Int): String {
        val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }
        return SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(c.time)
    }

    /** Now in the given pattern, in UTC when asked. */
    @JvmStatic
    fun getTodayDateWithTime(pattern: String, utc: Boolean): String {
        val format = SimpleDateFormat(pattern, Locale.ENGLISH)
        if (utc) format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Calendar.getInstance().time)
    }

    /** An ISO-8601 instant ("2024-01-15T10:00:00Z", with or without an offset) in epoch millis. */
    @JvmStatic
    fun convertIsoStringToMills(iso: String): Long = java.time.OffsetDateTime.parse(iso).toInstant().toEpochMilli()
}
