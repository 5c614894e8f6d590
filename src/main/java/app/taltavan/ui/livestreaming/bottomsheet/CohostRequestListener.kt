package app.taltavan.ui.livestreaming.bottomsheet

import app.taltavan.data.model.CohostRequestModel

/** The co-host request sheet's answers; onBottomSheetDismissed follows every close. */
interface CohostRequestListener {
    fun onCohostRequestAccepted(model: CohostRequestModel)
    fun onCohostRequestRejected(model: CohostRequestModel)
    fun onBottomSheetDismissed()
}
