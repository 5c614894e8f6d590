package app.taltavan.ui.call

import app.taltavan.data.model.SuccessModel

/**
 * Call event that carries a SuccessModel to the UI.
 */
data class ReviewSuccess(val successModel: SuccessModel) : CallEvent()
