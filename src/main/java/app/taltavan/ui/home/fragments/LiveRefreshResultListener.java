/*
 * Forwards swipe-to-refresh gestures and PermissionX permission results to static handlers on
 * LiveTabFragment, passing along the fragment given at construction.
 */
package app.taltavan.ui.home.fragments;

import java.util.List;

import com.permissionx.guolindev.callback.RequestCallback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class LiveRefreshResultListener implements SwipeRefreshLayout.OnRefreshListener, RequestCallback {
    public final LiveTabFragment target;

    public LiveRefreshResultListener(LiveTabFragment target) {
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        LiveTabFragment.onSwipeRefresh(target);
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        // Both raw lists are passed straight through, so the handler gets exactly what the
        // permission request produced.
        LiveTabFragment.onPermissionResult(target, allGranted, grantedList, deniedList);
    }
}
