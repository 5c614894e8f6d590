/*
 * Passes results from ActivityResult launchers back to UPICheckoutActivity, so one class can serve
 * two launchers told apart by an integer tag.
 */
package app.taltavan.ui.payment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class UpiCheckoutResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int classId;
    public final UPICheckoutActivity activity;

    public UpiCheckoutResultHandler(UPICheckoutActivity uPICheckoutActivity, int i) {
        this.classId = i;
        this.activity = uPICheckoutActivity;
    }

    // Dispatches the result to one of the activity's handlers, selected by classId
    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        // Only 0 selects onUpiAppResult; 1 or any other value reaches onMandateResult, so an
        // unexpected tag is handled as a mandate result.
        switch (this.classId) {
            case 0:
                UPICheckoutActivity.onUpiAppResult(this.activity, activityResult);
                return;
            default:
                UPICheckoutActivity.onMandateResult(this.activity, activityResult);
                return;
        }
    }
}
