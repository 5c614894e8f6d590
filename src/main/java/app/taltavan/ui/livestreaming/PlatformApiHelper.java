/*
 * Static wrappers that each make one Android platform call with no checks of their own. They clear
 * intent flags and bitmap decode fields, clip a canvas, enter picture-in-picture, start a
 * foreground service, and look up or build notification channels. The class is abstract and has
 * only static methods, so it is used without instances.
 */
package app.taltavan.ui.livestreaming;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;

import app.taltavan.ui.other_functionality.AgeCalculatorActivity;

public abstract class PlatformApiHelper {
    public static void clearGrantReadUriPermission(Intent intent) {
        // removeFlags clears only this bit, so any other flags already set on the intent stay set.
        intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static void clearGrantWriteUriPermission(Intent intent) {
        intent.removeFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void clipCanvasOutPath(Canvas canvas, Path path) {
        // Later drawing on the canvas is excluded inside the path, which is the inverse of
        // clipPath.
        canvas.clipOutPath(path);
    }

    public static void enterPictureInPicture(WebViewLiveStreamActivity activity, PictureInPictureParams pipParams) {
        activity.enterPictureInPictureMode(pipParams);
    }

    public static void startServiceInForeground(AgeCalculatorActivity activity, Intent intent) {
        activity.startForegroundService(intent);
    }

    public static NotificationChannel getFcmFallbackChannel(NotificationManager nm) {
        // Returns null when no channel with this id exists. createFcmFallbackChannel builds one
        // with the same id, but that channel still has to be registered with the manager before
        // this lookup can find it.
        return nm.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFcmFallbackChannel(String name) {
        return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager nm) {
        // Uses the same id string as createAvailabilityChannel, so this lookup finds that channel
        // once it is registered.
        return nm.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        // Uses high importance, unlike the default importance of the FCM fallback and permission
        // channels and the low importance of age reminders.
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createPermissionChannel() {
        return new NotificationChannel("permission_channel", "Permission Channel", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createAgeReminderChannel() {
        return new NotificationChannel("age_reminder_channel", "Age Reminders", NotificationManager.IMPORTANCE_LOW);
    }

    public static void setChannelShowBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void setBirthdayChannelDescription(NotificationChannel channel) {
        channel.setDescription("Shows birthday countdown reminders");
    }
}
