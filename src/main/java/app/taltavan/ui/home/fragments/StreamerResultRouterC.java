package app.taltavan.ui.home.fragments;

import app.taltavan.data.model.StreamerModel;

import java.util.List;

import callback.RequestCallback;

// Forwards a streamer permission result to the handler selected by branch.
public final class StreamerResultRouterC implements RequestCallback {
    /**
     * Only 0 and 1 are matched. A value of 2, or any other value, runs the third handler.
     */
    public final int branch;
    public final HomeFragment fragment;
    public final StreamerModel streamer;

    public StreamerResultRouterC(HomeFragment fragment, StreamerModel streamer, int branch) {
        this.branch = branch;
        this.fragment = fragment;
        this.streamer = streamer;
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        int branch = this.branch;
        StreamerModel streamer = this.streamer;
        HomeFragment fragment = this.fragment;
        switch (branch) {
            case 0:
                HomeStreamerHandler.onFirstStreamerPermissionResult(fragment, streamer, allGranted, grantedList, deniedList);
                return;
            case 1:
                HomeStreamerHandler.onSecondStreamerPermissionResult(fragment, streamer, allGranted, grantedList, deniedList);
                return;
            default:
                HomeStreamerHandler.onThirdStreamerPermissionResult(fragment, streamer, allGranted, grantedList, deniedList);
                return;
        }
    }
}
