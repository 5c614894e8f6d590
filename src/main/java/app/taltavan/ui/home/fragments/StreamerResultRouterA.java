package app.taltavan.ui.home.fragments;

import app.taltavan.data.model.StreamerModel;

import java.util.List;

import callback.RequestCallback;

// Forwards a streamer permission result to the handler selected by branch.
public final class StreamerResultRouterA implements RequestCallback {
    /**
     * Fixed at construction. Values 0 to 5 each pick a named handler. Any other value, negatives
     * included, runs the default case.
     */
    public final int branch;
    public final SettingsTabFragment target;
    public final StreamerModel streamer;

    public StreamerResultRouterA(SettingsTabFragment target, StreamerModel streamer, int branch) {
        this.branch = branch;
        this.target = target;
        this.streamer = streamer;
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        int branch = this.branch;
        StreamerModel streamer = this.streamer;
        SettingsTabFragment target = this.target;
        switch (branch) {
            case 0:
                SettingsTabFragment.onFirstStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 1:
                SettingsTabFragment.onSecondStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 2:
                SettingsTabFragment.onThirdStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 3:
                FragmentResultHandlerA.onStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 4:
                FragmentResultHandlerB.onFirstStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            case 5:
                FragmentResultHandlerB.onSecondStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
            default:
                FragmentResultHandlerB.onThirdStreamerPermissionResult(target, streamer, allGranted, grantedList, deniedList);
                return;
        }
    }
}
