/*
 * Dismisses the activity's progress dialog, then passes the call, video details and call type on
 * to the activity's screen-change handling.
 */
package app.taltavan.ui.call

import app.taltavan.data.model.VideoDetailModel

class ProgressDismissLambda(
    private val activity: CallActivity,
    private val call: String,
    private val videoDetailModel: VideoDetailModel,
    private val callType: String,
) : () -> Unit {
    override fun invoke() {
        activity.progressDialog.dismiss()
        activity.handleScreenChange(call, videoDetailModel, callType)
    }
}
