/*
 * Runnable that, when run, sets the Zego call screen's isUserInteractionEnable flag back to true.
 */
package app.taltavan.ui.call;

public final class EnableInteractionTask implements Runnable {
   final ZegoVideoCallActivity activity;

   public EnableInteractionTask(ZegoVideoCallActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      activity.isUserInteractionEnable = true;
   }
}
