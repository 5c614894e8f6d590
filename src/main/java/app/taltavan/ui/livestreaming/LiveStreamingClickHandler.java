/*
 * Routes two kinds of callbacks from the live-streaming screen to static methods that take the
 * activity: a dialog's positive click, which is chosen by mode, and a permission request's result,
 * which ignores mode.
 */
package app.taltavan.ui.livestreaming;

import com.permissionx.guolindev.callback.RequestCallback;
import java.util.List;

public final class LiveStreamingClickHandler implements app.taltavan.common.utils.helper_functions.PositiveClickListener, RequestCallback {
    // Selects which positive-click action runs
    public final int mode;
    public final LiveStreamingActivity activity;

    public LiveStreamingClickHandler(int mode, LiveStreamingActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onPositiveClick() {
        // Mode 0 runs the activity's confirmation handler. Every other value, such as 1 or -1,
        // goes to the dialog handler.
        switch (this.mode) {
            case 0:
                LiveStreamingActivity.onPositiveClickConfirmed(this.activity);
                return;
            default:
                LiveStreamingDialogs.onPositiveClick(this.activity);
                return;
        }
    }

    @Override
    public final void onResult(boolean allGranted, List granted, List denied) {
        LiveStreamingActivity.onPermissionResult(this.activity, allGranted, granted, denied);
    }
}
