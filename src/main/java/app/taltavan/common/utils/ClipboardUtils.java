package app.taltavan.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.taltavan.StringRes;
import app.taltavan.common.utils.sharedpref.SharedPref;
import timber.log.Timber;

/** Small device and session helpers shared by the screens. */
public final class ClipboardUtils {
  private ClipboardUtils() {
  }

  /** The device's Android id, which the device login keys the account on. */
  @SuppressLint("HardwareIds")
  public static String getDeviceId(Context context) {
    String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    return id == null ? "" : id;
  }

  /** Digits only, 4 to 17 of them. */
  public static boolean isValidPhoneNumber(String number) {
    return number != null && number.matches("\\d{4,17}");
  }

  public static void hideSoftKeyboard(Activity activity) {
    View view = activity.getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  public static void noNetworkToast(Activity activity, Throwable t) {
    Timber.e(t);
    Toast.makeText(activity, activity.getString(StringRes.not_connected), Toast.LENGTH_SHORT).show();
  }

  /** Drops the saved session and opens the given screen (the login) on a fresh task. */
  public static void signOut(Activity activity, Class<?> loginScreen) {
    SharedPref.setString(activity, "AUTH_TOKEN", null);
    SharedPref.setString(activity, "LOGIN_RESPONSE", null);
    Intent intent = new Intent(activity, loginScreen);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
    activity.finish();
  }

  /** dp in pixels of this screen (rounded). */
  public static int dpToPx(Context context, float dp) {
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }
}
