package app.taltavan.data.model

/** The languages one row of the language grid shows. */
data class LanguageParent(val languageResponses: List<LanguageResponse>)
