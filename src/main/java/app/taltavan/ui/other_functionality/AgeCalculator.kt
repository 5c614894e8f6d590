package app.taltavan.ui.other_functionality

import java.util.Calendar

/**
 * Utility calculator for precise age with months and days, plus next-birthday countdown.
 */
object AgeCalculator {

    /**
     * Calculates exact age from [dateOfBirth] (in milliseconds) to [today] (now by default).
     */
    fun calculateAge(dateOfBirth: Long, today: Calendar = Calendar.getInstance()): AgeResult {
        val dob = Calendar.getInstance().apply { timeInMillis = dateOfBirth }

        // This is a field-by-field difference with borrowing, e.g. born 20 Mar 2000, today 5 Jun
        // 2024: 24 y, 3 m, −15 d. Borrowing gives 2 m and −15 + 31 (May) = 16 d.
        var years = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)
        var months = today.get(Calendar.MONTH) - dob.get(Calendar.MONTH)
        var days = today.get(Calendar.DAY_OF_MONTH) - dob.get(Calendar.DAY_OF_MONTH)

        if (days < 0) {
            months--
            val prevMonth = (today.clone() as Calendar).apply {
                add(Calendar.MONTH, -1)
            }
            // This is the length of the month before today's. add keeps the day within that month
            // (31 Mar gives 28 Feb, not 3 Mar) and takes January back to December.
            days += prevMonth.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        if (months < 0) {
            years--
            months += 12
        }

        // Next birthday countdown
        val nextBday = (today.clone() as Calendar).apply {
            set(Calendar.MONTH, dob.get(Calendar.MONTH))
            set(Calendar.DAY_OF_MONTH, dob.get(Calendar.DAY_OF_MONTH))
            // A copy of today with the same time of day: a birthday falling today is not before
            // it, so it stays this year at 0 days.
            if (before(today)) add(Calendar.YEAR, 1)
        }
        val diffMs = nextBday.timeInMillis - today.timeInMillis
        // Rounded, since a daylight-saving change between the two makes the span an hour off whole
        // days.
        val daysUntil = Math.round(diffMs / (1000.0 * 60 * 60 * 24))

        return AgeResult(years, months, days, daysUntil)
    }
}
