/*
 * Forwards a PermissionX request result to one of three static result handlers chosen by mode. The
 * activity and streamer captured at construction are passed along with it.
 */
package app.taltavan.ui.livestreaming;

import com.permissionx.guolindev.callback.RequestCallback;
import app.taltavan.data.model.StreamerModel;

import java.util.List;

public final class StreamerResultDispatcher implements RequestCallback {
    // Selects which permission result handler runs
    public final int mode;
    public final LiveStreamingActivity activity;
    /**
     * Passed untouched to whichever handler runs.
     */
    public final StreamerModel streamer;

    public StreamerResultDispatcher(LiveStreamingActivity activity, StreamerModel streamer, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.streamer = streamer;
    }

    @Override
    public final void onResult(boolean allGranted, List granted, List denied) {
        // Mode 0 goes to the primary handler and mode 1 to the secondary one. Any other value,
        // such as 2 or -1, reaches the fallback.
        switch (mode) {
            case 0:
                StreamerActionHandler.onPrimaryPermissionResult(activity, streamer, allGranted, granted, denied);
                return;
            case 1:
                StreamerActionHandler.onSecondaryPermissionResult(activity, streamer, allGranted, granted, denied);
                return;
            default:
                StreamerActionHandler.onFallbackPermissionResult(activity, streamer, allGranted, granted, denied);
                return;
        }
    }
}
