package app.taltavan.ui.home.fragments;

import app.taltavan.data.model.StreamerModel;

import java.util.List;

import callback.RequestCallback;

// Forwards a streamer permission result to the handler selected by branch.
public final class StreamerResultRouterF implements RequestCallback {
    /**
     * Fixed at construction. Values 0 to 2 stay on the fragment, 3 goes to ChatStreamerHandler,
     * and 4 upward to ChatStreamerHandlerB. Unlisted values run the default.
     */
    public final int branch;
    public final ChatTabFragment target;
    public final StreamerModel streamer;

    public StreamerResultRouterF(ChatTabFragment target, StreamerModel streamer, int branch) {
        this.branch = branch;
        this.target = target;
        this.streamer = streamer;
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        int branch = this.branch;
        StreamerModel streamer = this.streamer;
        ChatTabFragment target = this.target;
        switch (branch) {
            case 0:
                ChatTabFragment.onFirstStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 1:
                ChatTabFragment.onSecondStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 2:
                ChatTabFragment.onThirdStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 3:
                ChatStreamerHandler.onStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 4:
                ChatStreamerHandlerB.onFirstStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 5:
                ChatStreamerHandlerB.onSecondStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            default:
                ChatStreamerHandlerB.onThirdStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
        }
    }
}
