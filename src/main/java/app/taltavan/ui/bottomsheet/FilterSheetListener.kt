package app.taltavan.ui.bottomsheet

import app.taltavan.data.model.FilterSelection

/** Takes the filter sheets' choice when Apply or Remove is pressed. */
fun interface FilterSheetListener {
    fun onBottomSheetDismissed(filterSelection: FilterSelection)
}
