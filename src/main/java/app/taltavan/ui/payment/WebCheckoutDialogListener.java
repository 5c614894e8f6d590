/*
 * Handles the web checkout dialog's buttons: the positive button finishes the activity and every
 * other button does nothing.
 */
package app.taltavan.ui.payment;

import android.content.DialogInterface;

import app.taltavan.common.utils.DialogClickListener;

public final class WebCheckoutDialogListener implements DialogClickListener {
    
    final WebCheckoutActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative and neutral buttons both reach onNegativeClick, whose body is empty.
        if (which == DialogInterface.BUTTON_POSITIVE) onPositiveClick(); else onNegativeClick();
    }

    public void onNegativeClick() {
    }

    public WebCheckoutDialogListener(WebCheckoutActivity webCheckoutActivity) {
        this.activity = webCheckoutActivity;
    }

    public void onPositiveClick() {
        this.activity.finish();
    }
}
