package app.taltavan;

/** The strings the code names through this class; each equals its R value. */
public final class StringRes {
  private StringRes() {
  }

  public static final int error_unknown = R.string.error_unknown;
  public static final int not_connected = R.string.not_connected;
  public static final int opt_time = R.string.opt_time;
  public static final int toast_error_message = R.string.toast_error_message;
  public static final int abv_sec = R.string.abv_sec;
  public static final int abv_min = R.string.abv_min;
  public static final int abv_hr = R.string.abv_hr;
  public static final int abv_hrs = R.string.abv_hrs;
  public static final int yes = R.string.yes;
  public static final int no = R.string.no;

  // Calls
  public static final int gift_sent = R.string.gift_sent;
  public static final int seconds_left = R.string.seconds_left;
  public static final int video_call_failed = R.string.video_call_failed;
  public static final int game_balance_successfully_transferred = R.string.game_balance_successfully_transferred;
  public static final int reconnecting = R.string.reconnecting;
  // payments and wallet
  public static final int warning = R.string.warning;
  public static final int goback_messag = R.string.goback_messag;
  public static final int text_payment_failed = R.string.text_payment_failed;
  public static final int text_payment_success = R.string.text_payment_success;
}
