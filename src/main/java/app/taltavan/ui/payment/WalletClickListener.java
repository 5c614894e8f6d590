package app.taltavan.ui.payment;

import android.view.View;

public final class WalletClickListener implements View.OnClickListener {
    public final int classId;
    public final WalletActivity activity;

    public WalletClickListener(WalletActivity walletActivity, int i) {
        this.classId = i;
        this.activity = walletActivity;
    }

    // Dispatches the click to one of the activity's handlers, selected by classId
    @Override
    public final void onClick(View view) {
        int i = this.classId;
        WalletActivity walletActivity = this.activity;
        switch (i) {
            case 0:
                WalletActivity.onPrimaryViewClick(walletActivity, view);
                return;
            default:
                WalletActivity.onSecondaryViewClick(walletActivity, view);
                return;
        }
    }
}
