package app.taltavan.ui.home.fragments;

import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

import callback.ExplainReasonCallback;
import callback.ForwardToSettingsCallback;

/**
 * Not branch-driven: both callbacks always reach ProfileTabFragment, with the permissions passed
 * ahead of the fragment.
 */
public final class PermissionRouterD implements ExplainReasonCallback, ForwardToSettingsCallback {
    public final List permissions;
    public final ProfileTabFragment fragment;

    public PermissionRouterD(List permissions, ProfileTabFragment fragment) {
        this.permissions = permissions;
        this.fragment = fragment;
    }

    @Override
    public final void onExplainReason(ExplainScope scope, List deniedList) {
        ProfileTabFragment.onExplainPermissionReason(permissions, fragment, scope, deniedList);
    }

    @Override
    public final void onForwardToSettings(ForwardScope scope, List deniedList) {
        ProfileTabFragment.onForwardPermissionToSettings(permissions, fragment, scope, deniedList);
    }
}
