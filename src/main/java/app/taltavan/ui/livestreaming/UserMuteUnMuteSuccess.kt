/*
 * A LiveStreamEvent wrapping one SuccessModel; with no random field, equal payloads give equal
 * events.
 */
package app.taltavan.ui.livestreaming

import app.taltavan.data.model.SuccessModel

data class UserMuteUnMuteSuccess(val data: SuccessModel) : LiveStreamEvent()
