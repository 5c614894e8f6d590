package app.taltavan.ui.login;

import android.annotation.SuppressLint;

import app.taltavan.StringRes;
import app.taltavan.databinding.PhoneVerificationBinding;
import timber.log.Timber;

/**
 * Reposts itself every second on the OTP handler. Each run shows the remaining seconds and
 * decrements otpTime.
 */
public final class OtpCountdownTask implements Runnable {
    final PhoneVerificationActivity this$0;

    public OtpCountdownTask(PhoneVerificationActivity arg1) {
        this.this$0 = arg1;
    }

    @Override
    @SuppressLint(value={"SetTextI18n"})
    public void run() {
        PhoneVerificationActivity activity = this.this$0;
        if(activity.otpTime != 0) {
            Timber.i("otpTime: %s", new Object[]{Integer.valueOf(activity.otpTime)});
            activity = this.this$0;
            StringBuilder builder = new StringBuilder(activity.getString(StringRes.opt_time));
            builder.append(this.this$0.otpTime);
            PhoneVerificationActivity.getOtpTimerView(activity).setText(builder.toString());
        }
        else {
            // Countdown finished: reset the timer and stop pending ticks
            PhoneVerificationActivity.getOtpTimerView(activity).setText("");
            PhoneVerificationActivity.onOtpTimerFinished(this.this$0);
            activity = this.this$0;
            activity.otpTime = 60;
            PhoneVerificationActivity.getOtpHandler(activity).removeCallbacksAndMessages(null);
        }

        // The reset branch also reaches this decrement, so after finishing otpTime is 59, not 60.
        --this.this$0.otpTime;
        activity = this.this$0;
        // With otpWaitTime 20, counting down from 60, fast login appears once otpTime reaches 39.
        if(PhoneVerificationActivity.isFastLoginEnabled(activity) && activity.otpTime < 60 - this.this$0.otpWaitTime) {
            ((PhoneVerificationBinding) this.this$0.binding).fastLoginParent.setVisibility(0);
        }

        // The earlier removeCallbacksAndMessages does not stop this repost. Only isOtpTimerStopped
        // ends the ticking.
        if(!PhoneVerificationActivity.isOtpTimerStopped(this.this$0)) {
            PhoneVerificationActivity.getOtpHandler(this.this$0).postDelayed(this, 1000L);
        }
    }
}
