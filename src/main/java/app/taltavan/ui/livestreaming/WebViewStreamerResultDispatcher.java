package app.taltavan.ui.livestreaming;

import com.permissionx.guolindev.callback.RequestCallback;
import app.taltavan.data.model.StreamerModel;

import java.util.List;

public final class WebViewStreamerResultDispatcher implements RequestCallback {
    // Selects which permission result handler runs
    public final int mode;
    public final WebViewLiveStreamActivity activity;
    public final StreamerModel streamer;

    /**
     * The mode comes last in the constructor, but it is assigned first.
     */
    public WebViewStreamerResultDispatcher(WebViewLiveStreamActivity webViewLiveStreamActivity, StreamerModel streamerModel, int i) {
        this.mode = i;
        this.activity = webViewLiveStreamActivity;
        this.streamer = streamerModel;
    }

    @Override
    public final void onResult(boolean z, List list, List list2) {
        int i = this.mode;
        StreamerModel streamerModel = this.streamer;
        WebViewLiveStreamActivity webViewLiveStreamActivity = this.activity;
        // Mode 0 picks the primary handler and 1 the secondary. Any other value, including
        // negatives, uses the fallback. The web view activity and streamer pass through unchanged.
        switch (i) {
            case 0:
                WebViewStreamerActionHandler.onPrimaryPermissionResult(webViewLiveStreamActivity, streamerModel, z, list, list2);
                return;
            case 1:
                WebViewStreamerActionHandler.onSecondaryPermissionResult(webViewLiveStreamActivity, streamerModel, z, list, list2);
                return;
            default:
                WebViewStreamerActionHandler.onFallbackPermissionResult(webViewLiveStreamActivity, streamerModel, z, list, list2);
                return;
        }
    }
}
