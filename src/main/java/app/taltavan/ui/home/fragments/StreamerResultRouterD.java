package app.taltavan.ui.home.fragments;

import app.taltavan.data.model.StreamerModel;

import java.util.List;

import callback.RequestCallback;

// Forwards a streamer permission result to the handler selected by branch.
public final class StreamerResultRouterD implements RequestCallback {
    /**
     * Fixed at construction. Values 0 to 2 stay on the companion, 3 goes to NewStreamerHandlerA,
     * and 4 upward to NewStreamerHandlerB. Unlisted values, negatives included, run the default.
     */
    public final int branch;
    public final NewStreamerListFragmentCompanion target;
    public final StreamerModel streamer;

    public StreamerResultRouterD(NewStreamerListFragmentCompanion target, StreamerModel streamer, int branch) {
        this.branch = branch;
        this.target = target;
        this.streamer = streamer;
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        int branch = this.branch;
        StreamerModel streamer = this.streamer;
        NewStreamerListFragmentCompanion target = this.target;
        switch (branch) {
            case 0:
                NewStreamerListFragmentCompanion.onFirstStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 1:
                NewStreamerListFragmentCompanion.onSecondStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 2:
                NewStreamerListFragmentCompanion.onThirdStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 3:
                NewStreamerHandlerA.onStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 4:
                NewStreamerHandlerB.onFirstStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 5:
                NewStreamerHandlerB.onSecondStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            default:
                NewStreamerHandlerB.onThirdStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
        }
    }
}
