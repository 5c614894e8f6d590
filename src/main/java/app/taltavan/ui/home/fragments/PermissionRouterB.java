package app.taltavan.ui.home.fragments;

import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

import callback.ExplainReasonCallback;
import callback.ForwardToSettingsCallback;

/**
 * Not branch-driven: both callbacks always reach the same companion, with the requested
 * permissions passed ahead of the fragment.
 */
public final class PermissionRouterB implements ExplainReasonCallback, ForwardToSettingsCallback {
    public final List permissions;
    public final NewStreamerListFragmentCompanion fragment;

    public PermissionRouterB(List permissions, NewStreamerListFragmentCompanion fragment) {
        this.permissions = permissions;
        this.fragment = fragment;
    }

    @Override
    public final void onExplainReason(ExplainScope scope, List deniedList) {
        NewStreamerListFragmentCompanion.onExplainPermissionReason(permissions, fragment, scope, deniedList);
    }

    @Override
    public final void onForwardToSettings(ForwardScope scope, List deniedList) {
        NewStreamerListFragmentCompanion.onForwardPermissionToSettings(permissions, fragment, scope, deniedList);
    }
}
