/*
 * Suspend wrapper that reads the current value of a Ref.ObjectRef call type and forwards it to
 * CallActivity.handlePriorityCallChanges.
 */
package app.taltavan.ui.call

import app.taltavan.data.model.VideoDetailModel
import kotlin.jvm.internal.Ref

suspend fun CallActivity.handlePriorityCallChangesTask(
    call: String,
    videoDetails: VideoDetailModel,
    callType: Ref.ObjectRef<String>
) {
    handlePriorityCallChanges(call, videoDetails, callType.element)
}
