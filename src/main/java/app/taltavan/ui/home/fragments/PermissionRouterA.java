package app.taltavan.ui.home.fragments;

import android.content.Context;

import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

import callback.ExplainReasonCallback;
import callback.ForwardToSettingsCallback;

// Routes the explain and forward-to-settings callbacks to the handler selected by branch.
public final class PermissionRouterA implements ExplainReasonCallback, ForwardToSettingsCallback {
    /**
     * The two callbacks read this value differently: explain matches 0 and 2, while forward
     * matches 1 and 3. Branch 0 therefore explains through PermissionHandlerA but forwards through
     * HomeFragmentCompanion, and branch 1 does the reverse.
     */
    public final int branch;
    public final List permissions;
    public final Context context;

    public PermissionRouterA(List permissions, Context context, int branch) {
        this.branch = branch;
        this.permissions = permissions;
        this.context = context;
    }

    @Override
    public final void onExplainReason(ExplainScope scope, List deniedList) {
        int branch = this.branch;
        Context context = this.context;
        List permissions = this.permissions;
        switch (branch) {
            case 0:
                PermissionHandlerA.onExplainPermissionReason(permissions, context, scope, deniedList);
                return;
            case 2:
                PermissionHandlerB.onExplainPermissionReason(permissions, context, scope, deniedList);
                return;
            default:
                HomeFragmentCompanion.onExplainPermissionReason(permissions, context, scope, deniedList);
                return;
        }
    }

    @Override
    public final void onForwardToSettings(ForwardScope scope, List deniedList) {
        int branch = this.branch;
        Context context = this.context;
        List permissions = this.permissions;
        switch (branch) {
            case 1:
                PermissionHandlerA.onForwardPermissionToSettings(permissions, context, scope, deniedList);
                return;
            case 3:
                PermissionHandlerB.onForwardPermissionToSettings(permissions, context, scope, deniedList);
                return;
            default:
                HomeFragmentCompanion.onForwardPermissionToSettings(permissions, context, scope, deniedList);
                return;
        }
    }
}
