/*
 * A LiveStreamEvent with a result and position; the default UUID keeps equal payloads distinct.
 */
package app.taltavan.ui.livestreaming

import app.taltavan.data.model.SuccessModel
import java.util.UUID

data class CohostJoinedSuccess(val data: SuccessModel, val position:Int, val random:String= UUID.randomUUID().toString()) : LiveStreamEvent()
