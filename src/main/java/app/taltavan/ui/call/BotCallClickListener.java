/*
 * Routes a click on the bot call screen to BotCallActivity's static handlers, so one class serves
 * both the reload and end-call buttons.
 */
package app.taltavan.ui.call;

import android.view.View;

public final class BotCallClickListener implements View.OnClickListener {
   public final int action;
   public final BotCallActivity activity;

   public BotCallClickListener(BotCallActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // One listener class serves two buttons, selected by action
      switch (action) {
         // Action 0 reloads; every other value, not just 1, ends the call.
         case 0:
            BotCallActivity.onReloadClick(activity, view);
            return;
         default:
            BotCallActivity.onEndCallClick(activity, view);
            return;
      }

   }
}
