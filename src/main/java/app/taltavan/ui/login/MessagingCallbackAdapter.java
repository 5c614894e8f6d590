package app.taltavan.ui.login;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import livekit.org.webrtc.EglThread;

/**
 * One stateless adapter fills three unrelated callback roles, and each method only forwards.
 */
public final class MessagingCallbackAdapter implements OnSuccessListener, f7.g_2, EglThread.ReleaseMonitor {
    @Override
    public Object apply(Object object) {
        // Throws ClassCastException unless given a MessagingClientEventExtension.
        return ((MessagingClientEventExtension)object).toByteArray();
    }

    @Override
    public boolean onRelease(EglThread arg1) {
        return EglThread.c(arg1);
    }

    @Override
    public void onSuccess(Object arg1) {
        PhoneVerificationActivity.onTaskSuccess(((Void)arg1));
    }
}
