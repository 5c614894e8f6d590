/*
 * Routes clicks from wallet screen views to WalletActivity's static handlers, one class serving
 * two buttons by an integer tag.
 */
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
        // Tag 0 goes to onRechargeClick; every other tag, not only 1, goes to onHistoryClick.
        switch (this.classId) {
            case 0:
                WalletActivity.onRechargeClick(this.activity, view);
                return;
            default:
                WalletActivity.onHistoryClick(this.activity, view);
                return;
        }
    }
}
