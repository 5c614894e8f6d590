/*
 * Reacts to each non-null Boolean from a flow by rearranging the two video previews on the owning
 * call activity, and ignores null values and emissions that arrive while the activity's _binding
 * is null. A false value makes the remote parent the small floating window over a full-screen
 * local parent, and true does the reverse, but only when owner.isStreamer is set. For a
 * non-streamer, the collector instead rebinds which user ID each preview layout shows. After the
 * layout step, the collector picks which preview, blur overlay and video-stop layout are shown. It
 * reads the pause button's activated state and the view model's remoteCameraEnabled and
 * userPreviewBlocked flags for this. Every handled emission ends by launching the activity's
 * previewSwitchCoroutine.
 */
package app.taltavan.ui.call

import android.util.Log
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.taltavan.R
import app.taltavan.common.utils.extensions.addBottomMargin
import app.taltavan.common.utils.extensions.addRightMargin
import app.taltavan.common.utils.extensions.changeSize
import app.taltavan.common.utils.extensions.dpToPx
import app.taltavan.common.utils.extensions.getDimensionPixelSize
import app.taltavan.common.utils.extensions.removeAllMargins
import app.taltavan.common.utils.extensions.setHeightMatchParent
import app.taltavan.common.utils.extensions.setHeightToZero
import app.taltavan.common.utils.extensions.setLayoutToStartOf
import app.taltavan.common.utils.extensions.showOrGone
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Collects the preview-switch flag and swaps the local and remote preview layouts accordingly.
 */
class PreviewSwitchCollector(
    private val owner: ZegoVideoCallActivity
) : FlowCollector<Boolean?> {

    /**
     * Runs on the collecting coroutine for each emitted value and does all of its view work
     * inline, so whatever collects this flow decides which thread touches the views.
     */
    override suspend fun emit(value: Boolean?) {
        // The body reads owner.binding directly in many places, so it only runs while _binding is
        // set. A null value is treated as no decision and leaves the screen untouched.
        if (owner._binding != null && value != null) {
            // Logs at error level the negated value and the negated activated state of
            // btnSwitchCamera, which is the same camera-facing argument passed to setUserID below.
            Log.e(
                "DEBUG2",
                "switching  preview: called, switch : ${!value} & frontCamera: ${!owner.binding.btnSwitchCamera.isActivated}"
            )
            // This is the false branch. Its streamer layout is the mirror image of the true branch
            // further down.
            if (!value) {
                if (owner.isStreamer) {
                    // An elevation of 4 against -5 draws the remote parent above the local parent,
                    // so the small remote window stays on top of the full-screen local view.
                    owner.binding.localLayoutParent.elevation = -5f
                    owner.binding.remoteParentLayout.elevation = 4f
                    owner.binding.remotePreviewLayout.cameraSwitch(true)
                    owner.binding.remotePreviewLayout.cameraSwitch(true)
                    // A 10 dp right margin and a 90 dp bottom margin inset the small window from
                    // the screen edges. The true branch gives the same margins to the local
                    // parent.
                    owner.binding.remoteParentLayout.addRightMargin(10.dpToPx())
                    owner.binding.remoteParentLayout.addBottomMargin(90.dpToPx())
                    // The rvParent and gift message views are anchored to the start of whichever
                    // parent is currently the small window, so they line up beside it.
                    owner.binding.rvParent.setLayoutToStartOf(owner.binding.remoteParentLayout)
                    owner.binding.giftMessageLayout.setLayoutToStartOf(owner.binding.remoteParentLayout)
                    // The local parent is stretched to match its parent and its margins are
                    // removed, so it covers the whole area behind the floating window.
                    owner.binding.localLayoutParent.changeSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    owner.binding.localLayoutParent.removeAllMargins()
                    owner.resetToOriginalPosition()
                    // The remote parent takes the local_preview_width and local_preview_height
                    // dimensions, the same ones the true branch gives the local parent, so the two
                    // sizes simply trade places.
                    owner.binding.remoteParentLayout.changeSize(
                        owner.getDimensionPixelSize(R.dimen.local_preview_width),
                        owner.getDimensionPixelSize(R.dimen.local_preview_height)
                    )
                    // The rounded card background follows the small window: it goes on the remote
                    // blur overlay here and on the local blur overlay in the true branch, and the
                    // other overlay's background is cleared.
                    owner.binding.blurRemotePreviewLayout.background =
                        ContextCompat.getDrawable(owner, R.drawable.card_corners_shape)
                    owner.binding.blurLocalPreviewLayout.background = null
                } else {
                    // A non-streamer keeps the same geometry and swaps content instead. Here the
                    // local layout gets streamerId with true and the remote layout gets userId
                    // with false, and the true branch reverses this pairing.
                    owner.mLocalPreviewLayout?.setUserID(
                        owner.viewModel.videoDetails?.streamerId.toString(),
                        true,
                        owner.currentSDK,
                        !owner.binding.btnSwitchCamera.isActivated
                    )
                    owner.mRemotePreviewLayout?.setUserID(
                        owner.viewModel.videoDetails?.userId.toString(),
                        false,
                        owner.currentSDK,
                        !owner.binding.btnSwitchCamera.isActivated
                    )
                }
                // The streamer with a blocked user preview has two outcomes: Case 6 when the pause
                // button is activated and Case 7 when it is not.
                if (owner.viewModel.userPreviewBlocked && owner.isStreamer) {
                    if (owner.binding.btnPauseVideo.isActivated) {
                        Timber.e(
                            "preview switched ${owner.viewModel.streamerPreviewSwitched} Case 6"
                        )
                        // Case 6 shows the remote blur overlay and the video-stop layout, and
                        // hides both the local blur overlay and the remote preview.
                        owner._binding?.blurRemotePreviewLayout?.isVisible = true
                        owner._binding?.blurLocalPreviewLayout?.isVisible = false
                        owner._binding?.remotePreviewLayout?.isVisible = false
                        owner._binding?.videoStopLayout?.showOrGone(true)
                    } else {
                        Timber.e(
                            "preview switched ${owner.viewModel.streamerPreviewSwitched} Case 7"
                        )
                        // Case 7 shows the same remote blur overlay with the remote preview
                        // hidden, but leaves the video-stop layout gone.
                        owner._binding?.blurRemotePreviewLayout?.showOrGone(true)
                        owner._binding?.remotePreviewLayout?.isVisible = false
                        owner._binding?.videoStopLayout?.showOrGone(false)
                    }
                } else if (owner.isStreamer) {
                    // With the remote camera off and pause activated, the local preview is
                    // collapsed to zero height rather than hidden, and the remote blur overlay and
                    // video-stop layout are shown.
                    if (!owner.viewModel.remoteCameraEnabled && owner.binding.btnPauseVideo.isActivated) {
                        owner._binding?.blurRemotePreviewLayout?.showOrGone(true)
                        owner._binding?.localPreviewLayout?.setHeightToZero()
                        owner._binding?.blurLocalPreviewLayout?.showOrGone(false)
                        owner._binding?.videoStopLayout?.showOrGone(true)
                    } else {
                        // The pause button alone shows video-stop and hides the local blur. The
                        // remote camera being off alone shows the remote blur and hides
                        // video-stop. If neither holds, no visibility changes in this branch.
                        if (owner.binding.btnPauseVideo.isActivated) {
                            owner._binding?.videoStopLayout?.showOrGone(true)
                            owner._binding?.blurLocalPreviewLayout?.showOrGone(false)
                        } else {
                            if (!owner.viewModel.remoteCameraEnabled) {
                                owner._binding?.blurRemotePreviewLayout?.showOrGone(true)
                                owner._binding?.videoStopLayout?.showOrGone(false)
                            }
                        }
                    }
                } else {
                    // The non-streamer path in the false branch never reads userPreviewBlocked.
                    // Only the remote camera flag and the pause button decide its state.
                    if (!owner.viewModel.remoteCameraEnabled && owner.binding.btnPauseVideo.isActivated) {
                        owner._binding?.localPreviewLayout?.setHeightToZero()
                        owner._binding?.blurLocalPreviewLayout?.showOrGone(true)
                        owner._binding?.videoStopLayout?.showOrGone(true)
                    } else {
                        if (owner.binding.btnPauseVideo.isActivated) {
                            // Inside this block btnPauseVideo.isActivated is already true, so the
                            // two expressions below always hide the remote preview and show
                            // video-stop, while the local preview is restored to full height.
                            owner._binding?.localPreviewLayout?.setHeightMatchParent()
                            owner._binding?.blurLocalPreviewLayout?.showOrGone(false)
                            owner._binding?.remotePreviewLayout?.isVisible =
                                !owner.binding.btnPauseVideo.isActivated
                            owner._binding?.videoStopLayout?.showOrGone(
                                owner.binding.btnPauseVideo.isActivated
                            )
                        } else {
                            // This is reached only when pause is not activated. If the remote
                            // camera is also on, none of these views are changed.
                            if (!owner.viewModel.remoteCameraEnabled) {
                                owner._binding?.localPreviewLayout?.setHeightToZero()
                                owner._binding?.blurLocalPreviewLayout?.showOrGone(true)
                                owner._binding?.remotePreviewLayout?.isVisible = true
                                owner._binding?.videoStopLayout?.showOrGone(false)
                            }
                        }
                    }
                }
            } else {
                // This is the true branch. For the streamer, the remote parent becomes full screen
                // and the local parent becomes the small floating window.
                if (owner.isStreamer) {
                    owner.binding.remotePreviewLayout.cameraSwitch(false)
                    owner.binding.remotePreviewLayout.cameraSwitch(false)
                    owner.resetToOriginalPosition()
                    owner.binding.remoteParentLayout.changeSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    owner.binding.localLayoutParent.changeSize(
                        owner.getDimensionPixelSize(R.dimen.local_preview_width),
                        owner.getDimensionPixelSize(R.dimen.local_preview_height)
                    )
                    owner.binding.rvParent.setLayoutToStartOf(owner.binding.localLayoutParent)
                    owner.binding.giftMessageLayout.setLayoutToStartOf(owner.binding.localLayoutParent)
                    // An elevation of 4 against 0 keeps the small local window drawn above the
                    // full-screen remote parent.
                    owner.binding.localLayoutParent.elevation = 4f
                    owner.binding.remoteParentLayout.elevation = 0f
                    owner.binding.localLayoutParent.addRightMargin(10.dpToPx())
                    owner.binding.localLayoutParent.addBottomMargin(90.dpToPx())
                    owner.binding.remoteParentLayout.removeAllMargins()
                    owner.binding.blurRemotePreviewLayout.background = null
                    owner.binding.blurLocalPreviewLayout.background =
                        ContextCompat.getDrawable(owner, R.drawable.card_corners_shape)
                } else {
                    // The non-streamer mirror of the false branch: streamerId now goes to the
                    // remote layout with false, and userId goes to the local layout with true.
                    owner.mRemotePreviewLayout?.setUserID(
                        owner.viewModel.videoDetails?.streamerId.toString(),
                        false,
                        owner.currentSDK,
                        !owner.binding.btnSwitchCamera.isActivated
                    )
                    owner.mLocalPreviewLayout?.setUserID(
                        owner.viewModel.videoDetails?.userId.toString(),
                        true,
                        owner.currentSDK,
                        !owner.binding.btnSwitchCamera.isActivated
                    )
                }
                // The streamer cases are tested in order and the first match wins. The remote blur
                // overlay is hidden before any of them, so every streamer outcome here starts with
                // it gone.
                if (owner.isStreamer) {
                    owner._binding?.blurRemotePreviewLayout?.showOrGone(false)
                    // Case 1 requires the remote camera off, pause activated and the user preview
                    // not blocked. It collapses the local preview and shows its blur and the
                    // video-stop layout.
                    if (!owner.viewModel.remoteCameraEnabled && owner.binding.btnPauseVideo.isActivated && !owner.viewModel.userPreviewBlocked) {
                        Timber.e(
                            "preview switched ${owner.viewModel.streamerPreviewSwitched} Case 1"
                        )
                        owner._binding?.localPreviewLayout?.setHeightToZero()
                        owner._binding?.blurLocalPreviewLayout?.showOrGone(true)
                        owner._binding?.videoStopLayout?.showOrGone(true)
                    } else if (owner.binding.btnPauseVideo.isActivated && !owner.viewModel.userPreviewBlocked) {
                        Timber.e(
                            "preview switched ${owner.viewModel.streamerPreviewSwitched} Case 2"
                        )
                        owner._binding?.localPreviewLayout?.setHeightToZero()
                        owner._binding?.blurLocalPreviewLayout?.showOrGone(true)
                        // Case 2 is only reached with pause activated, so this makes the remote
                        // preview visible and the next call hides video-stop. Example: remote
                        // camera on, paused and not blocked lands here.
                        owner._binding?.remotePreviewLayout?.isVisible =
                            owner.binding.btnPauseVideo.isActivated
                        owner._binding?.videoStopLayout?.showOrGone(
                            !owner.binding.btnPauseVideo.isActivated
                        )
                    } else if (!owner.viewModel.remoteCameraEnabled && !owner.viewModel.userPreviewBlocked) {
                        Timber.e(
                            "preview switched ${owner.viewModel.streamerPreviewSwitched} Case 3"
                        )
                        // Case 3 means the remote camera is off, pause is not activated and the
                        // user preview is not blocked. The local preview is shown at full height,
                        // and the remote preview is hidden behind the video-stop layout.
                        owner.mLocalPreviewLayout?.showOrGone(true)
                        owner._binding?.localPreviewLayout?.setHeightMatchParent()
                        owner._binding?.blurLocalPreviewLayout?.showOrGone(false)
                        owner._binding?.remotePreviewLayout?.isVisible = false
                        owner._binding?.videoStopLayout?.showOrGone(true)
                    } else if (owner.binding.btnPauseVideo.isActivated && owner.viewModel.userPreviewBlocked) {
                        Timber.e(
                            "preview switched ${owner.viewModel.streamerPreviewSwitched} Case 4"
                        )
                        // Case 4 is pause activated with the user preview blocked. It hides the
                        // remote preview, the remote blur and the local preview, and leaves only
                        // the local blur and video-stop shown.
                        owner._binding?.remotePreviewLayout?.showOrGone(false)
                        owner._binding?.blurRemotePreviewLayout?.showOrGone(false)
                        owner._binding?.videoStopLayout?.showOrGone(true)
                        owner._binding?.localPreviewLayout?.isVisible = false
                        owner._binding?.blurLocalPreviewLayout?.showOrGone(true)
                    } else if (owner.viewModel.userPreviewBlocked) {
                        Timber.e(
                            "preview switched ${owner.viewModel.streamerPreviewSwitched} Case 5"
                        )
                        // Case 5 is blocked without pause. If the remote camera is on, pause is
                        // not activated and the user preview is not blocked, none of the five
                        // cases match and visibility is left as it was.
                        owner._binding?.localPreviewLayout?.setHeightMatchParent()
                        owner._binding?.localPreviewLayout?.showOrGone(true)
                        owner._binding?.blurLocalPreviewLayout?.showOrGone(false)
                        owner._binding?.videoStopLayout?.showOrGone(true)
                        owner._binding?.remotePreviewLayout?.isVisible = false
                    }
                } else {
                    // The non-streamer path repeats the same five ordered conditions without the
                    // log lines and without first hiding the remote blur.
                    if (!owner.viewModel.remoteCameraEnabled && owner.binding.btnPauseVideo.isActivated && !owner.viewModel.userPreviewBlocked) {
                        owner._binding?.localPreviewLayout?.setHeightToZero()
                        owner._binding?.blurLocalPreviewLayout?.showOrGone(true)
                        owner._binding?.videoStopLayout?.showOrGone(true)
                    } else if (owner.binding.btnPauseVideo.isActivated && !owner.viewModel.userPreviewBlocked) {
                        owner._binding?.localPreviewLayout?.setHeightToZero()
                        owner._binding?.blurLocalPreviewLayout?.showOrGone(true)
                        owner._binding?.remotePreviewLayout?.isVisible =
                            owner.binding.btnPauseVideo.isActivated
                        owner._binding?.videoStopLayout?.showOrGone(
                            !owner.binding.btnPauseVideo.isActivated
                        )
                    } else if (!owner.viewModel.remoteCameraEnabled && !owner.viewModel.userPreviewBlocked) {
                        owner.mLocalPreviewLayout?.showOrGone(true)
                        owner._binding?.localPreviewLayout?.setHeightMatchParent()
                        owner._binding?.blurLocalPreviewLayout?.showOrGone(false)
                        owner._binding?.remotePreviewLayout?.isVisible = false
                        owner._binding?.videoStopLayout?.showOrGone(true)
                    } else if (owner.binding.btnPauseVideo.isActivated && owner.viewModel.userPreviewBlocked) {
                        // Unlike streamer Case 4, this collapses the local preview and also hides
                        // it, instead of only hiding it.
                        owner._binding?.localPreviewLayout?.setHeightToZero()
                        owner._binding?.localPreviewLayout?.showOrGone(false)
                        owner._binding?.blurLocalPreviewLayout?.showOrGone(true)
                        owner._binding?.videoStopLayout?.showOrGone(true)
                        owner._binding?.remotePreviewLayout?.isVisible = false
                    } else if (owner.viewModel.userPreviewBlocked) {
                        owner._binding?.localPreviewLayout?.setHeightMatchParent()
                        owner._binding?.localPreviewLayout?.showOrGone(true)
                        owner._binding?.blurLocalPreviewLayout?.showOrGone(false)
                        owner._binding?.videoStopLayout?.showOrGone(true)
                        owner._binding?.remotePreviewLayout?.isVisible = false
                    }
                }
            }
            // Launched on the activity's lifecycleScope, so emit returns without waiting for it
            // and the work is cancelled when the activity is destroyed. It runs after both the
            // layout step and the visibility step, for every emission that passed the guard.
            owner.lifecycleScope.launch { owner.previewSwitchCoroutine() }
        }
    }
}
