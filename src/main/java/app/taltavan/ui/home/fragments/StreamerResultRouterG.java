package app.taltavan.ui.home.fragments;

import app.taltavan.data.model.StreamerModel;

import java.util.List;

import callback.RequestCallback;

// Forwards a streamer permission result to the handler selected by branch.
public final class StreamerResultRouterG implements RequestCallback {
    public final int branch;
    /**
     * Every branch goes to LiveStreamerHandler, never to the fragment itself.
     */
    public final LiveTabFragment target;
    public final StreamerModel streamer;

    public StreamerResultRouterG(LiveTabFragment target, StreamerModel streamer, int branch) {
        this.branch = branch;
        this.target = target;
        this.streamer = streamer;
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        int branch = this.branch;
        StreamerModel streamer = this.streamer;
        LiveTabFragment target = this.target;
        // Only 0 and 1 are matched. A value of 2, or any other value, runs the third handler.
        switch (branch) {
            case 0:
                LiveStreamerHandler.onFirstStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 1:
                LiveStreamerHandler.onSecondStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            default:
                LiveStreamerHandler.onThirdStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
        }
    }
}
