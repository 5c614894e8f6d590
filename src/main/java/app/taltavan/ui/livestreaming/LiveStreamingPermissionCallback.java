/*
 * Keeps a permission list and the activity so that both PermissionX callbacks can reach static
 * activity methods. Each call passes on the stored list along with the scope and denied
 * permissions that the library supplies.
 */
package app.taltavan.ui.livestreaming;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public final class LiveStreamingPermissionCallback implements ExplainReasonCallback, ForwardToSettingsCallback {
    /**
     * This is the list given at construction, not the denied list, and both handlers receive it
     * unchanged.
     */
    public final List permissions;
    public final LiveStreamingActivity activity;

    public LiveStreamingPermissionCallback(List permissions, LiveStreamingActivity activity) {
        this.permissions = permissions;
        this.activity = activity;
    }

    @Override
    public final void onExplainReason(ExplainScope scope, List denied) {
        LiveStreamingActivity.onExplainPermissionReason(this.permissions, this.activity, scope, denied);
    }

    @Override
    public final void onForwardToSettings(ForwardScope scope, List denied) {
        LiveStreamingActivity.onForwardPermissionToSettings(this.permissions, this.activity, scope, denied);
    }
}
