/*
 * Receives the RTC SDK's init outcome for CallActivity: success sets sdkInitialized, then runs the
 * optional success callback, while an error shows a toast naming the SDK and message and finishes
 * the activity.
 */
package app.taltavan.ui.call;

import app.taltavan.common.utils.extensions.ContextExtensionsKt;
import rtc.RtcInitListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

public final class RtcSdkInitCallback implements RtcInitListener {

   final CallActivity activity;
   final Function0<Unit> success;
   final String sdkName;

   public RtcSdkInitCallback(CallActivity activity, Function0<Unit> success, String sdkName) {
      this.activity = activity;
      this.success = success;
      this.sdkName = sdkName;
   }

   @Override
   public void initialised() {
      // The flag is set before the callback runs, so code in the callback sees the SDK as ready.
      activity.sdkInitialized = true;
      Timber.e("Init RTC SDK sdkinitialized=true");
      Function0<Unit> callback = this.success;
      // With a null callback only the flag is set.
      if (callback != null) {
         callback.invoke();
      }

   }

   @Override
   public void error(String errorMessage) {
      RtcInitListener.super.error(errorMessage);
      ContextExtensionsKt.toast(activity, "Failed to create call Sdk "+sdkName+" error " + errorMessage);
      activity.finish();
   }


}
