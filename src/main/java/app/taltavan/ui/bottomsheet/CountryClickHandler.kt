package app.taltavan.ui.bottomsheet

import app.taltavan.data.model.CountryModel

/** A tapped country row becomes the sheet's selection and closes it. */
class CountryClickHandler(private val sheet: CountrySearchBottomSheet) : (CountryModel) -> Unit {
    override fun invoke(country: CountryModel) {
        sheet.selectedCountry = country
        sheet.dismiss()
    }
}
