/*
 * Runnable for the Zego video call screen that runs one of two actions, chosen by the action code
 * given at construction.
 */
package app.taltavan.ui.call;

public final class ZegoCallTask implements Runnable {
   public final int action;
   public final ZegoVideoCallActivity activity;

   public ZegoCallTask(ZegoVideoCallActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      // One runnable class serves two posted tasks, selected by action
      switch (action) {
         // Action 0 runs ZegoCallHelper.run; every other value refreshes the remote video view.
         case 0:
            ZegoCallHelper.run(activity);
            return;
         default:
            RetryAudioVideoSwitch.refreshRemoteView(activity);
            return;
      }
   }
}
