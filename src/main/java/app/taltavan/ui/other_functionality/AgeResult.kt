package app.taltavan.ui.other_functionality

/**
 * Immutable data class describing the computed age.
 */
data class AgeResult(
    val years: Int,
    val months: Int,
    val days: Int,
    val nextBirthdayDays: Long
)
