package app.taltavan.ui.home.fragments;

import android.view.View;

import app.taltavan.common.utils.NetworkState;
import app.taltavan.common.utils.NetworkStateOffline;
import app.taltavan.common.utils.NetworkStateOnline;

import databinding.LiveStreamBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;

// Shows the live stream view when online and the no-internet notice when offline.
public final class NetworkStateCollector implements FlowCollector {
    final HomeFragment fragment;

    public NetworkStateCollector(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return emit((NetworkState) value, continuation);
    }

    /**
     * States other than online and offline leave both views untouched. It never suspends and
     * always returns Unit.
     */
    public final Object emit(@NotNull NetworkState state, @NotNull Continuation<? super Unit> continuation) {
        View webView;
        if (state instanceof NetworkStateOnline) {
            View noInternetView = null;
            // The binding is read again before each view. A null binding skips that view without
            // failing.
            LiveStreamBinding binding = fragment.binding;
            if (binding != null) {
                webView = binding.liveStreamWebView;
            } else {
                webView = null;
            }

            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }

            LiveStreamBinding currentBinding = fragment.binding;
            if (currentBinding != null) {
                noInternetView = currentBinding.tvNoInternet;
            }

            if (noInternetView != null) {
                noInternetView.setVisibility(View.GONE);
            }
        } else if (state instanceof NetworkStateOffline) {
            // Same steps as the online branch with the visibilities swapped, so only one of the
            // two views is visible.
            View noInternetView = null;
            LiveStreamBinding binding = fragment.binding;
            if (binding != null) {
                webView = binding.liveStreamWebView;
            } else {
                webView = null;
            }

            if (webView != null) {
                webView.setVisibility(View.GONE);
            }

            LiveStreamBinding currentBinding = fragment.binding;
            if (currentBinding != null) {
                noInternetView = currentBinding.tvNoInternet;
            }

            if (noInternetView != null) {
                noInternetView.setVisibility(View.VISIBLE);
            }
        }

        return Unit.INSTANCE;
    }
}
