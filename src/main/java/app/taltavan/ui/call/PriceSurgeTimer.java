/*
 * Counts down 12 seconds in 1-second ticks while the price-surge dialog is open, updating its
 * countdown text; at zero it sets the activity's priceSurgeTimerFinished flag and dismisses the
 * dialog.
 */
package app.taltavan.ui.call;

import android.os.CountDownTimer;

import androidx.appcompat.app.AlertDialog;

import app.taltavan.databinding.PriceSurgeDialogBinding;

public final class PriceSurgeTimer extends CountDownTimer {
    final PriceSurgeDialogBinding binding;
    final CallActivity activity;
    final AlertDialog dialog;

   public PriceSurgeTimer(PriceSurgeDialogBinding binding, CallActivity activity, AlertDialog dialog) {
       super(12000L, 1000L);
       this.binding = binding;
       this.activity = activity;
       this.dialog = dialog;
   }

   @Override
   public void onFinish() {
      this.activity.priceSurgeTimerFinished = true;
      this.dialog.dismiss();
   }

   @Override
   public void onTick(long millisUntilFinished) {
      // Integer division drops the fraction, so 11,980 ms left shows 11 seconds.
      int seconds = (int)(millisUntilFinished / 1000);
      this.binding.dialogTimer.setText("Take action within " + seconds + " seconds");
   }
}
