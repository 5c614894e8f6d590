/*
 * Turns durations, money amounts, counts and timestamps into display strings, and checks how far a
 * timestamp lies from now. The money formatters prepend App.talktimeCurrencySign only when both
 * noCurrency and App.useRupeeSign are false. Where whole values are checked, they are printed
 * through toInt, so 12.0 shows as 12. FormatUtils and the Double extensions at the end only
 * forward to the top-level functions, with the same defaults.
 */
package app.taltavan.common.utils.extensions

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import app.taltavan.App
import app.taltavan.StringRes
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

fun convertToTimeDuration(seconds: Int, context: Context): String {
    // Splits into whole minutes and leftover seconds, so 125 gives min 2 and sec 5; the minute
    // count is printed only when it is not zero.
    val min: Int = seconds / 60
    val sec: Int = seconds % 60

    return if (min == 0) {
        "$sec ${context.resources.getString(StringRes.abv_min)}"
    } else {
        "$min ${context.resources.getString(StringRes.abv_hrs)} $sec ${context.resources.getString(
            StringRes.abv_min
        )}"
    }
}

fun convertToTimeDuration(seconds: Int): String {
    val min: Int = seconds / 60
    val sec: Int = seconds % 60

    // 65 gives "1:05" and 5 gives "00:05"; seconds are always padded to two digits, minutes are
    // not.
    return if (min == 0) {
        "00:${sec.toString().padStart(2, '0')}"
    } else {
        "$min:${sec.toString().padStart(2, '0')}"
    }
}

fun convertToTimeDurationInSeconds(seconds: Int, context: Context): String {
    val min: Int = seconds / 60
    val sec: Int = seconds % 60

    // 45 prints as 45 with the abv_sec label, 120 as 2 with only the abv_min label, and 125 as 2
    // abv_min 5 abv_sec.
    return if (seconds < 60) {
        "$seconds ${context.resources.getString(StringRes.abv_sec)}"
    } else if (sec == 0) {
        "$min ${context.resources.getString(StringRes.abv_min)}"
    } else {
        "$min ${context.resources.getString(StringRes.abv_min)} $sec ${context.resources.getString(StringRes.abv_sec)}"
    }
}

fun convertToTimeDuration(minutes: Long, context: Context): String {
    val hours: Long = minutes / 60
    val min: Long = minutes % 60

    // Exactly one hour picks the singular abv_hr label: 60 gives 1 abv_hr 0 abv_min, 150 gives 2
    // abv_hrs 30 abv_min, and 45 gives only 45 abv_min.
    return if (hours == 0L) {
        "$min ${context.resources.getString(StringRes.abv_min)}"
    } else if (hours == 1L) {
        "$hours ${context.resources.getString(StringRes.abv_hr)} $min ${context.resources.getString(StringRes.abv_min)}"
    } else {
        "$hours ${context.resources.getString(StringRes.abv_hrs)} $min ${context.resources.getString(StringRes.abv_min)}"
    }
}

fun Number.dpToPx(): Int {
    // Uses the system display metrics rather than a Context's, and toInt truncates: 10 at density
    // 2.75 gives 27.5, returned as 27.
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            toFloat(),
            Resources.getSystem().displayMetrics
    ).toInt()
}

fun convertToTimestamp(timeInMilliseconds: Long): String {
    var millis = timeInMilliseconds

    // Each unit is taken out before the next is measured, so 3,725,000 ms yields 0 days, 1 hour, 2
    // minutes and 5 seconds and prints "1:02:05", while 65,000 ms prints "1:05".
    val days = TimeUnit.MILLISECONDS.toDays(millis)
    millis -= TimeUnit.DAYS.toMillis(days)

    val hours = TimeUnit.MILLISECONDS.toHours(millis)
    millis -= TimeUnit.HOURS.toMillis(hours)

    val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(millis)
    millis -= TimeUnit.MINUTES.toMillis(minutes)

    val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(millis)

    // An hour or more reads h:mm:ss, the days counted in the hours.
    val minutesText = if (days > 0 || hours > 0) "${days * 24 + hours}:${minutes.toString().padStart(2, '0')}" else "$minutes"
    // Seconds are below 60 here, so the two-character branch keeps them whole, and a single digit
    // gets a leading zero.
    return "$minutesText:${seconds.toString().let {
        if (it.length >= 2) it.substring(0,2) else "0$it"
    }}"
}

fun formatByNumber1Decimal(num: Double): String {
    return String.format(Locale.ENGLISH, "", num)
}

fun formatByNumber2Decimal(num: Double): String {
    return String.format(Locale.ENGLISH, "", num)
}

fun formatByNumberDecimal(num: Double): String {
    return String.format(Locale.ENGLISH, "", num)
}

fun formatByNumber2DecimalRupee(num: Double, noCurrency: Boolean = false): String {
    val sign: String = if (noCurrency || App.useRupeeSign) "" else App.talktimeCurrencySign
    return "$sign${String.format(Locale.ENGLISH, "", num)}"
}

fun formatByNumber1DecimalRupee(num: Double, noCurrency: Boolean = false): String {
    val sign: String = if (noCurrency || App.useRupeeSign) "" else App.talktimeCurrencySign
    return "$sign${String.format(Locale.ENGLISH, "", num)}"
}

fun formatByNumberDecimalRupee(num: Double, noCurrency: Boolean = false): String {
    // Whole numbers skip formatting, so 12.0 gives "12"; NaN and infinities leave a NaN remainder
    // and fall to the format branch.
    val actualValue: String = if(num % 1 == 0.0) {
        num.toInt().toString()
    } else {
        String.format(Locale.ENGLISH,"", num).trimEnd('0').trimEnd(*charArrayOf())
    }
    val sign: String = if (noCurrency || App.useRupeeSign) "" else App.talktimeCurrencySign
    return "$sign$actualValue"
}

fun formatByNumberRupee(num: Double, noCurrency: Boolean = false): String {
    val actualValue: String = if(num % 1 == 0.0) {
        num.toInt().toString()
    } else {
        String.format(Locale.ENGLISH,"", num).trimEnd('0').trimEnd(*charArrayOf())
    }
    val sign: String = if (noCurrency || App.useRupeeSign) "" else App.talktimeCurrencySign
    return "$sign$actualValue"
}

fun formatByNumberDecimalAndRemoveTrailingZeros(num: Double): String {
    return if(num % 1 == 0.0) {
        num.toInt().toString()
    } else {
        String.format(Locale.ENGLISH,"", num).trimEnd('0').trimEnd(*charArrayOf())
    }
}

fun Number.formatByNumberRupee(noCurrency: Boolean = false): String {
    // Prints the number's own toString, so 5 gives "5" but 5.0 gives "5.0", unlike the Double
    // version, which drops the .0.
    return if (noCurrency || App.useRupeeSign) "$this" else "${App.talktimeCurrencySign}$this"
}

fun formatByNumber1Decimal(num: Float): String {
    return String.format(Locale.ENGLISH, "", num)
}

fun formatByNumber2Decimal(num: Float): String {
    return String.format(Locale.ENGLISH, "", num)
}

fun formatByNumberDecimal(num: Float): String {
    return String.format(Locale.ENGLISH, "", num)
}

fun Number.formatByNumberDollar(): String {
    // String.format here uses the device default locale, unlike the Locale.ENGLISH formatters
    // above.
    return "$" + String.format("", toDouble()).trimEnd('0').trimEnd(*charArrayOf())
}

// Cuts the value down to two decimals before formatting
fun formatByNumberDollar(num: Double): String {
    // Math.floor rounds toward negative infinity, so 12.349 becomes 12.34 but -1.231 becomes
    // -1.24.
    return "$" +  String.format("",Math.floor(num * 100) / 100).trimEnd('0').trimEnd(*charArrayOf())
}

//12.0 -> 12
fun formatNumberWith1Decimal(num: Double): String = if(num % 1 == 0.0) {
    num.toInt().toString()
} else {
    String.format("", num)
}

//12.0 -> 12
fun formatNumberWithNoDecimal(num: Float): String = if(num % 1 == 0.0f) {
    num.toInt().toString()
} else {
    String.format("", num)
}

// Scales the number down by 10^7, 10^5 or 10^3 depending on its size
fun formatNumberToDigit(num: Int): String {
    // Thresholds are tested from largest to smallest: 1,234,567 falls to the 100000 case, gives
    // 12.34567 and prints 12.34. Negative numbers always land in the last branch.
    return when {
        num >= 10000000 -> formatRoundedDown(num / 10000000.0) + ""
        num >= 100000 -> formatRoundedDown(num / 100000.0) + ""
        num >= 1000 -> formatRoundedDown(num / 1000.0) + ""
        else -> formatRoundedDown(num.toDouble())
    }
}

private fun formatRoundedDown(value: Double): String {
    // Keeps at most two decimals, drops trailing zeros and truncates toward zero, so 2.999 gives
    // "2.99" and 2.50 gives "2.5"; the symbols follow the default locale.
    val df = DecimalFormat("0.##")
    df.roundingMode = RoundingMode.DOWN
    return df.format(value)
}

fun toFormattedDateString(
    timeInMillis: Long,
    format: String = "yyyy-MM-dd HH:mm:ss",
    locale: Locale = Locale.getDefault()
): String {
    val date = Date(timeInMillis)
    // A new SimpleDateFormat per call means no instance is shared across threads; the output uses
    // the default time zone.
    val formatter = SimpleDateFormat(format, locale)
    return formatter.format(date)
}

fun isTimeDifferenceGreaterThan(timeInMillis: Long, hours: Int): Boolean {
    val date1 = Date(timeInMillis)
    val date2 = Date()
    val timeDifferenceInMillis = date2.time - date1.time
    // Integer division truncates before the comparison, so 2 h 59 min against hours = 2 gives 2,
    // which is not greater; abs makes future timestamps count the same as past ones.
    val hoursDifference = timeDifferenceInMillis / (60 * 60 * 1000) // Convert milliseconds to hours
    return Math.abs(hoursDifference) > hours
}

fun isTimeDifferenceGreaterThanMinutes(timeInMillis: Long, timeInMinutes: Int): Boolean {
    val date1 = Date(timeInMillis)
    val date2 = Date()
    val timeDifferenceInMillis = date2.time - date1.time
    val minutesDifference = timeDifferenceInMillis / (60 * 1000) // Convert milliseconds to minutes
    return Math.abs(minutesDifference) > timeInMinutes
}

/** The same formatters called through FormatUtils, and on the number itself. */
object FormatUtils {
    fun formatByNumberRupee(talktime: Number, noCurrency: Boolean = false): String =
        app.taltavan.common.utils.extensions.formatByNumberRupee(talktime.toDouble(), noCurrency)

    fun formatByNumber2DecimalRupee(num: Double, noCurrency: Boolean = false): String =
        app.taltavan.common.utils.extensions.formatByNumber2DecimalRupee(num, noCurrency)

    fun formatByNumberDecimalRupee(num: Double, noCurrency: Boolean = false): String =
        app.taltavan.common.utils.extensions.formatByNumberDecimalRupee(num, noCurrency)

    fun formatNumberWith1Decimal(num: Double): String = app.taltavan.common.utils.extensions.formatNumberWith1Decimal(num)
}

/**
 * Each JvmName here keeps an extension from clashing with the top-level function that takes the
 * same Double parameters; the call inside resolves to that top-level function, not to itself.
 */
@JvmName("formatDecimalRupee")
fun Double.formatByNumberDecimalRupee(noCurrency: Boolean = false): String = formatByNumberDecimalRupee(this, noCurrency)

@JvmName("format2DecimalRupee")
fun Double.formatByNumber2DecimalRupee(noCurrency: Boolean = false): String = formatByNumber2DecimalRupee(this, noCurrency)

@JvmName("format2Decimal")
fun Double.formatByNumber2Decimal(): String = formatByNumber2Decimal(this)
