package app.taltavan.ui.home.fragments;

import app.taltavan.data.model.StreamerModel;

import java.util.List;

import callback.RequestCallback;

// Forwards a streamer permission result to the handler selected by branch.
public final class StreamerResultRouterE implements RequestCallback {
    /**
     * Fixed at construction. Values 0 to 2 stay on the fragment, 3 goes to FeedStreamerHandler,
     * and 4 upward to FeedStreamerHandlerB. Unlisted values run the default.
     */
    public final int branch;
    public final FeedTabFragment target;
    public final StreamerModel streamer;

    public StreamerResultRouterE(FeedTabFragment target, StreamerModel streamer, int branch) {
        this.branch = branch;
        this.target = target;
        this.streamer = streamer;
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        int branch = this.branch;
        StreamerModel streamer = this.streamer;
        FeedTabFragment target = this.target;
        switch (branch) {
            case 0:
                FeedTabFragment.onFirstStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 1:
                FeedTabFragment.onSecondStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 2:
                FeedTabFragment.onThirdStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 3:
                FeedStreamerHandler.onStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 4:
                FeedStreamerHandlerB.onFirstStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 5:
                FeedStreamerHandlerB.onSecondStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            default:
                FeedStreamerHandlerB.onThirdStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
        }
    }
}
