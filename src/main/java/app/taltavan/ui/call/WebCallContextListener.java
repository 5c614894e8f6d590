/*
 * Calls HiltWebCallActivity.inject as soon as the activity's context is available, so fields are
 * set before subclass code after super.onCreate runs.
 */
package app.taltavan.ui.call;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class WebCallContextListener implements OnContextAvailableListener {
   final HiltWebCallActivity activity;

   public WebCallContextListener(HiltWebCallActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable(Context context) {
      activity.inject();
   }


}
