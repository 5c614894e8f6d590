/*
 * Forwards a PermissionX request result for the WebView live-stream screen to one of three static
 * result handlers chosen by mode. The activity and streamer captured at construction are passed
 * along with it.
 */
package app.taltavan.ui.livestreaming;

import com.permissionx.guolindev.callback.RequestCallback;
import app.taltavan.data.model.StreamerModel;

import java.util.List;

public final class WebViewStreamerResultDispatcher implements RequestCallback {
    // Selects which permission result handler runs
    public final int mode;
    public final WebViewLiveStreamActivity activity;
    /**
     * Passed unchanged to whichever handler runs.
     */
    public final StreamerModel streamer;

    public WebViewStreamerResultDispatcher(WebViewLiveStreamActivity activity, StreamerModel streamer, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.streamer = streamer;
    }

    @Override
    public final void onResult(boolean allGranted, List granted, List denied) {
        // Mode 0 reaches the primary handler and mode 1 the secondary one. Every other value, for
        // example 5 or -1, falls to the fallback handler.
        switch (mode) {
            case 0:
                WebViewStreamerActionHandler.onPrimaryPermissionResult(activity, streamer, allGranted, granted, denied);
                return;
            case 1:
                WebViewStreamerActionHandler.onSecondaryPermissionResult(activity, streamer, allGranted, granted, denied);
                return;
            default:
                WebViewStreamerActionHandler.onFallbackPermissionResult(activity, streamer, allGranted, granted, denied);
                return;
        }
    }
}
