package app.taltavan.ui.home.fragments;

import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

import callback.ExplainReasonCallback;
import callback.ForwardToSettingsCallback;

/**
 * Not branch-driven: both callbacks always reach the same handler, with the requested permissions
 * passed ahead of it.
 */
public final class PermissionRouterC implements ExplainReasonCallback, ForwardToSettingsCallback {
    public final List permissions;
    public final WebViewStreamerActionHandler handler;

    public PermissionRouterC(List permissions, WebViewStreamerActionHandler handler) {
        this.permissions = permissions;
        this.handler = handler;
    }

    @Override
    public final void onExplainReason(ExplainScope scope, List deniedList) {
        WebViewStreamerActionHandler.onExplainPermissionReason(permissions, handler, scope, deniedList);
    }

    @Override
    public final void onForwardToSettings(ForwardScope scope, List deniedList) {
        WebViewStreamerActionHandler.onForwardPermissionToSettings(permissions, handler, scope, deniedList);
    }
}
