package app.taltavan.ui.livestreaming;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

/**
 * Serves both the explain-reason and forward-to-settings callbacks with one object. Each call gets
 * the permission list and activity given at construction.
 */
public final class LiveStreamingPermissionCallback implements ExplainReasonCallback, ForwardToSettingsCallback {
    public final List permissions;
    public final LiveStreamingActivity activity;

    public LiveStreamingPermissionCallback(List list, LiveStreamingActivity liveStreamingActivity) {
        this.permissions = list;
        this.activity = liveStreamingActivity;
    }

    @Override
    public final void onExplainReason(ExplainScope scope, List list) {
        LiveStreamingActivity.onExplainPermissionReason(this.permissions, this.activity, scope, list);
    }

    @Override
    public final void onForwardToSettings(ForwardScope scope, List list) {
        LiveStreamingActivity.onForwardPermissionToSettings(this.permissions, this.activity, scope, list);
    }
}
