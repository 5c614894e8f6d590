package app.taltavan.ui.livestreaming;

import com.permissionx.guolindev.callback.RequestCallback;
import app.taltavan.data.model.StreamerModel;

import java.util.List;

public final class StreamerResultDispatcher implements RequestCallback {
    // Selects which permission result handler runs
    public final int mode;
    public final LiveStreamingActivity activity;
    public final StreamerModel streamer;

    /**
     * The mode comes last in the constructor, but it is assigned first.
     */
    public StreamerResultDispatcher(LiveStreamingActivity liveStreamingActivity, StreamerModel streamerModel, int i) {
        this.mode = i;
        this.activity = liveStreamingActivity;
        this.streamer = streamerModel;
    }

    @Override
    public final void onResult(boolean z, List list, List list2) {
        int i = this.mode;
        StreamerModel streamerModel = this.streamer;
        LiveStreamingActivity liveStreamingActivity = this.activity;
        // Mode 0 picks the primary handler and 1 the secondary. Any other value, including
        // negatives, uses the fallback. All three receive the same activity, streamer and result
        // lists.
        switch (i) {
            case 0:
                StreamerActionHandler.onPrimaryPermissionResult(liveStreamingActivity, streamerModel, z, list, list2);
                return;
            case 1:
                StreamerActionHandler.onSecondaryPermissionResult(liveStreamingActivity, streamerModel, z, list, list2);
                return;
            default:
                StreamerActionHandler.onFallbackPermissionResult(liveStreamingActivity, streamerModel, z, list, list2);
                return;
        }
    }
}
