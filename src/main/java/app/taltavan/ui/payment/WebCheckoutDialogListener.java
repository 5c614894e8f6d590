package app.taltavan.ui.payment;

import app.taltavan.common.utils.helper_functions.DialogClickListener;

public final class WebCheckoutDialogListener implements DialogClickListener {
    
    final WebCheckoutActivity activity;

    @Override
    public void onNegativeClick() {
    }

    public WebCheckoutDialogListener(WebCheckoutActivity webCheckoutActivity) {
        this.activity = webCheckoutActivity;
    }

    @Override
    public void onPositiveClick() {
        this.activity.finish();
    }
}
