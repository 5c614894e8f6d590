package app.taltavan.ui.bottomsheet

import app.taltavan.data.model.CountryModel
import app.taltavan.data.model.LanguageResponse

/** A country row picked on the tabbed filter sheet: it becomes the current country. */
class CountryItemCallback(private val sheet: TabbedFilterBottomSheet) : (CountryModel) -> Unit {
    override fun invoke(country: CountryModel) {
        sheet.currentSelectedCountry = country.code2Digit
        sheet.refreshApplyFilterButtonText()
    }
}

/** A language row picked on the tabbed filter sheet: it becomes the current language. */
class LanguageItemCallback(private val sheet: TabbedFilterBottomSheet) : (LanguageResponse) -> Unit {
    override fun invoke(language: LanguageResponse) {
        sheet.currentSelectedLanguageId = language.id
        sheet.refreshApplyFilterButtonText()
    }
}
