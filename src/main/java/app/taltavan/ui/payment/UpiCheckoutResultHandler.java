package app.taltavan.ui.payment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class UpiCheckoutResultHandler implements ActivityResultCallback {
    public final int classId;
    public final UPICheckoutActivity activity;

    public UpiCheckoutResultHandler(UPICheckoutActivity uPICheckoutActivity, int i) {
        this.classId = i;
        this.activity = uPICheckoutActivity;
    }

    // Dispatches the result to one of the activity's handlers, selected by classId
    @Override
    public final void onActivityResult(Object obj) {
        int i = this.classId;
        UPICheckoutActivity uPICheckoutActivity = this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        switch (i) {
            case 0:
                UPICheckoutActivity.onPrimaryActivityResult(uPICheckoutActivity, activityResult);
                return;
            default:
                UPICheckoutActivity.onSecondaryActivityResult(uPICheckoutActivity, activityResult);
                return;
        }
    }
}
