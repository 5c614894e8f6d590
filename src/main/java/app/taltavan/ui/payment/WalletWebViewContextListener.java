package app.taltavan.ui.payment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the screen as soon as its context is available (before onCreate). */
public final class WalletWebViewContextListener implements OnContextAvailableListener {
    final WalletWebViewBaseActivity activity;

    public WalletWebViewContextListener(WalletWebViewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
