package app.taltavan.ui.livestreaming.bottomsheet

import app.taltavan.App
import app.taltavan.StringRes
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope

/** A bottom sheet that asks for permissions: its explanation, shown before asking and before Settings. */
interface BottomSheetPermissionHandler {
    val permissionReason: String

    companion object {
        @JvmStatic
        fun onExplainPermissionReason(permissions: List<String>, handler: BottomSheetPermissionHandler, scope: ExplainScope, denied: List<String>) =
            scope.showRequestReasonDialog(denied, handler.permissionReason, ok(), cancel())

        @JvmStatic
        fun onForwardPermissionToSettings(permissions: List<String>, handler: BottomSheetPermissionHandler, scope: ForwardScope, denied: List<String>) =
            scope.showForwardToSettingsDialog(denied, handler.permissionReason, ok(), cancel())

        private fun ok() = App.getInstance().getString(StringRes.ok)
        private fun cancel() = App.getInstance().getString(StringRes.cancel)
    }
}
