package app.taltavan.ui.payment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the screen as soon as its context is available (before onCreate). */
public final class WalletContextListener implements OnContextAvailableListener {
    final WalletBaseActivity activity;

    public WalletContextListener(WalletBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
