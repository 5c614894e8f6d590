package app.taltavan.ui.home.fragments;

import app.taltavan.data.model.StreamerModel;

import java.util.List;

import callback.RequestCallback;

// Forwards a streamer permission result to the handler selected by branch.
public final class StreamerResultRouterB implements RequestCallback {
    /**
     * Fixed at construction. Values 0 to 2 go to BackDialogCallback, and 3 upward to
     * BackDialogHandler. Any value not listed, negatives included, runs the default case.
     */
    public final int branch;
    public final BackDialogCallback target;
    public final StreamerModel streamer;

    public StreamerResultRouterB(BackDialogCallback target, StreamerModel streamer, int branch) {
        this.branch = branch;
        this.target = target;
        this.streamer = streamer;
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        int branch = this.branch;
        StreamerModel streamer = this.streamer;
        BackDialogCallback target = this.target;
        switch (branch) {
            case 0:
                BackDialogCallback.onFirstStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 1:
                BackDialogCallback.onSecondStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 2:
                BackDialogCallback.onThirdStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 3:
                BackDialogHandler.onFirstStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 4:
                BackDialogHandler.onSecondStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            default:
                BackDialogHandler.onThirdStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
        }
    }
}
