package app.taltavan.ui.home.fragments;

import java.util.List;

import callback.RequestCallback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A single object acts as both the swipe-refresh listener and the permission result callback for
 * the same HomeFragment.
 */
public final class HomeRefreshResultListener implements SwipeRefreshLayout.OnRefreshListener, RequestCallback {
    public final HomeFragment fragment;

    public HomeRefreshResultListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        HomeFragment.onSwipeRefresh(fragment);
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        HomeFragment.onPermissionResult(fragment, allGranted, grantedList, deniedList);
    }
}
