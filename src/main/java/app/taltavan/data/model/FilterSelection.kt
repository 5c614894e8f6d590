package app.taltavan.data.model

/** What the filter sheets hand back: language id, sort type, gender, country (2-letter code). */
data class FilterSelection(
    val currentSelectedLanguageId: Int?,
    val currentSelectedFilterType: String?,
    val currentSelectedGender: String?,
    val currentSelectedCountry: String?
)
