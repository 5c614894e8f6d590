package app.taltavan.ui.login;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

/**
 * One stateless adapter fills two unrelated callback roles, and each method only forwards.
 */
public final class MessagingCallbackAdapter implements OnSuccessListener, Transformer {
    @Override
    public Object apply(Object object) {
        // Throws ClassCastException unless given a MessagingClientEventExtension.
        return ((MessagingClientEventExtension)object).toByteArray();
    }

    @Override
    public void onSuccess(Object result) {
        PhoneVerificationActivity.onTaskSuccess((Void) result);
    }
}
