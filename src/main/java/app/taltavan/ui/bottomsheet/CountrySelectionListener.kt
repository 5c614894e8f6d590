package app.taltavan.ui.bottomsheet

import app.taltavan.data.model.CountryModel

/** Hears the country picked in CountrySearchBottomSheet. */
interface CountrySelectionListener {
    fun onBottomSheetDismissed(countryListModel: CountryModel)
}
