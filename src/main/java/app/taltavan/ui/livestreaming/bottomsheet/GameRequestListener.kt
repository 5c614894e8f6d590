package app.taltavan.ui.livestreaming.bottomsheet

import app.taltavan.data.model.VideoCallGameRequestModel

/** The game request sheet's answers; onBottomSheetDismissed follows every close. */
interface GameRequestListener {
    fun onGameRequestAccepted(model: VideoCallGameRequestModel)
    fun onGameRequestRejected(model: VideoCallGameRequestModel)
    fun onBottomSheetDismissed()
}
