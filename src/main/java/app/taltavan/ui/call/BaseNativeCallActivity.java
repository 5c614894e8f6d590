/*
 * onCreate runs the shared setup in a fixed order, asking for a title-less window first, since
 * window features are only accepted before any content is set. onResume and onPause keep isVisible
 * current, and gotoVideoActivity branches on it when it launches the RTC screen. Subclasses
 * override onGlobalLayoutCompleted to run code once the content view has its first measured size.
 */
package app.taltavan.ui.call;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import app.taltavan.App;
import app.taltavan.common.utils.CallSoundManager;
import app.taltavan.common.utils.UserRole;
import app.taltavan.common.utils.WindowUtils;
import app.taltavan.common.utils.helper_functions.CallNotificationHelper;
import app.taltavan.common.utils.sharedpref.SharedPref;
import app.taltavan.data.model.VideoDetailModel;
import app.taltavan.service.HeadsUpNotificationService;

import com.google.gson.Gson;

import java.io.Serializable;

import timber.log.Timber;

/**
 * Shared setup for call screens. It hides the status bar, reads the user role, records display
 * metrics and status bar height, and stops the heads-up service and call sound.
 * The native call screens (ringing, bot, RTC) extend it; the web call screen has BaseCallActivity.
 */
public abstract class BaseNativeCallActivity extends AppCompatActivity {

   protected DisplayMetrics displayMetrics = new DisplayMetrics();
   /**
    * True only when the stored USER_ROLE string equals the STREAMER enum name exactly; any other
    * or absent value leaves it false.
    */
   protected boolean isStreamer = false;
   protected int statusBarHeight;
   /**
    * Set true in onResume and false in onPause, so it is true only while this screen is in the
    * foreground.
    */
   protected boolean isVisible = false;

   private void getDisplayMetrics() {
      this.getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
   }

   private void initStatusBarHeight() {
      this.statusBarHeight = WindowUtils.getSystemStatusBarHeight(this);
   }

   /**
    * The listener removes itself on its first callback, so onGlobalLayoutCompleted runs once per
    * activity instance rather than on every relayout.
    */
   private void setGlobalLayoutListener() {
      final View contentView = this.findViewById(android.R.id.content);
      contentView.getViewTreeObserver()
         .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
               contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
               onGlobalLayoutCompleted();
            }
         });
   }

   public App application() {
      return (App)this.getApplication();
   }

   public void gotoCallingActivity(String channel, int role) {
      Intent intent = new Intent(this, CallActivity.class);
      intent.putExtra("KEY_CALLING_CHANNEL", channel);
      intent.putExtra("KEY_CALLING_ROLE", role);
      this.startActivity(intent);
   }

   /**
    * A null token is sent as an empty string, so the RTC screen never reads a null token extra;
    * the model travels as a Gson JSON string.
    */
   public void gotoVideoActivity(String channel, String accessToken, Long videoId, VideoDetailModel model, String caller, String callType) {
      if (accessToken == null) {
         accessToken = "";
      }

      RtcScreenType screenType = RtcScreenRouter.getRtcScreenType(null);

      Intent rtcScreenIntent  = RtcScreenRouter.getRtcScreenIntent(this, screenType);
      rtcScreenIntent.putExtra("KEY_CALLING_CHANNEL", channel);
      rtcScreenIntent.putExtra("KEY_CALLING_VIDEO_ID", (Serializable)videoId);
      rtcScreenIntent.putExtra("KEY_AGORA_ACCESS_TOKEN", accessToken);
      rtcScreenIntent.putExtra("KEY_CALLER", caller);
      rtcScreenIntent.putExtra("KEY_CALL_TYPE", callType);
      rtcScreenIntent.putExtra(" FCM_DATA", (new Gson()).toJson(model));
      // In the background the RTC screen is launched and a call notification is also posted with
      // the same details; in the foreground this screen finishes instead, so back does not return
      // to it.
      if (!this.isVisible) {
         this.startActivity(rtcScreenIntent);
         CallNotificationHelper.INSTANCE.showNotification(this, channel, accessToken, videoId, model, caller, callType);
      } else {
         this.startActivity(rtcScreenIntent);
         this.finish();
      }
   }
   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
      WindowUtils.hideWindowStatusBar(this.getWindow());
      this.isStreamer = UserRole.STREAMER.name().equals(SharedPref.getString(this, "USER_ROLE"));
      this.setGlobalLayoutListener();
      this.getDisplayMetrics();
      this.initStatusBarHeight();
      this.stopNotification();
      if (CallSoundManager.getInstance() != null) {
         CallSoundManager.getInstance().stop();
      }

   }

   @Override
   public void onDestroy() {
      // The sound is stopped only when the activity is really finishing, not when it is destroyed
      // for a configuration change and recreated.
      if (this.isFinishing() && CallSoundManager.getInstance() != null) {
         CallSoundManager.getInstance().stop();
      }

      super.onDestroy();
   }

   /**
    * Empty hook, called once after the first layout pass; view sizes that read as zero in onCreate
    * are available here.
    */
   public void onGlobalLayoutCompleted() {
   }

   @Override
   public void onPause() {
      super.onPause();
      this.isVisible = false;
   }

   @Override
   public void onResume() {
      super.onResume();
      this.isVisible = true;
   }

   @Override
   public void onStart() {
      super.onStart();
   }

   @Override
   public void onStop() {
      super.onStop();
   }

   /**
    * Any exception from stopService is logged and swallowed, so onCreate carries on.
    */
   public void stopNotification() {
      try {
         Intent intent = new Intent(this, HeadsUpNotificationService.class);
         this.stopService(intent);
      } catch (Exception e) {
         Timber.e(e);
      }

   }
}
