/*
 * Runs as a one-second tick of the OTP countdown. It shows the remaining seconds and resets the
 * count to 60 at zero. It shows fast login once enough seconds have passed, and reposts itself
 * through the activity's handler until the timer is stopped.
 */
package app.taltavan.ui.login;

import android.annotation.SuppressLint;
import android.view.View;

import app.taltavan.StringRes;
import timber.log.Timber;

public final class OtpCountdownTask implements Runnable {
    private final PhoneVerificationActivity activity;

    public OtpCountdownTask(PhoneVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void run() {
        if(activity.otpTime != 0) {
            Timber.i("otpTime: %s", activity.otpTime);
            PhoneVerificationActivity.getOtpTimerView(activity).setText(activity.getString(StringRes.opt_time) + activity.otpTime);
        }
        else {
            // Countdown finished: reset the timer and stop pending ticks
            PhoneVerificationActivity.getOtpTimerView(activity).setText("");
            PhoneVerificationActivity.onOtpTimerFinished(activity);
            activity.otpTime = 60;
            PhoneVerificationActivity.getOtpHandler(activity).removeCallbacksAndMessages(null);
        }

        // This also runs after a reset, so a finished countdown carries on from 59. From 1 the
        // count drops to 0, and the next tick resets it.
        --activity.otpTime;
        // With otpWaitTime 20, fast login appears once otpTime drops below 40.
        if(PhoneVerificationActivity.isFastLoginEnabled(activity) && activity.otpTime < 60 - activity.otpWaitTime) {
            activity.binding.fastLoginParent.setVisibility(View.VISIBLE);
        }

        // The repost happens even right after the reset cleared pending callbacks, unless the
        // stopped check returns true.
        if(!PhoneVerificationActivity.isOtpTimerStopped(activity)) {
            PhoneVerificationActivity.getOtpHandler(activity).postDelayed(this, 1000L);
        }
    }
}
