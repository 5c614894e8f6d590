package app.taltavan.ui.home.fragments;

import java.util.List;

import callback.RequestCallback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A single object acts as both the swipe-refresh listener and the permission result callback for
 * the same ProfileTabFragment.
 */
public final class HomeRefreshResultListenerB implements SwipeRefreshLayout.OnRefreshListener, RequestCallback {
    public final ProfileTabFragment fragment;

    public HomeRefreshResultListenerB(ProfileTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        ProfileTabFragment.onSwipeRefresh(fragment);
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        ProfileTabFragment.onPermissionResult(fragment, allGranted, grantedList, deniedList);
    }
}
