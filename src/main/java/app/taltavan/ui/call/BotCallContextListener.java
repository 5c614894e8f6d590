/*
 * Calls HiltBotCallActivity.inject as soon as the activity's context is available, so fields are
 * set before subclass code after super.onCreate runs.
 */
package app.taltavan.ui.call;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class BotCallContextListener implements OnContextAvailableListener {
   final HiltBotCallActivity activity;

   public BotCallContextListener(HiltBotCallActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable(Context context) {
      activity.inject();
   }
}
