/*
 * Keeps a permission list and the bottom-sheet handler so that both PermissionX callbacks can
 * reach static handler methods. Each call passes the stored list together with the scope and
 * denied permissions from the library.
 */
package app.taltavan.ui.livestreaming.bottomsheet;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public final class BottomSheetPermissionCallback implements ExplainReasonCallback, ForwardToSettingsCallback {
    /**
     * This is the list given at construction, not the denied list, and both forwarded calls
     * receive it unchanged.
     */
    public final List permissions;
    public final BottomSheetPermissionHandler handler;

    public BottomSheetPermissionCallback(List permissions, BottomSheetPermissionHandler handler) {
        this.permissions = permissions;
        this.handler = handler;
    }

    @Override
    public final void onExplainReason(ExplainScope scope, List denied) {
        BottomSheetPermissionHandler.onExplainPermissionReason(this.permissions, this.handler, scope, denied);
    }

    @Override
    public final void onForwardToSettings(ForwardScope scope, List denied) {
        BottomSheetPermissionHandler.onForwardPermissionToSettings(this.permissions, this.handler, scope, denied);
    }
}
