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

  // Streamers: lists, search, call-type sheet, themed screens.
  public static final int recharge_message_unpaid = R.string.recharge_message_unpaid;
  public static final int recharge_message_unpaid_chat = R.string.recharge_message_unpaid_chat;
  public static final int recharge_message_with_rate = R.string.recharge_message_with_rate;
  public static final int recharge_message_with_rate_min_minute = R.string.recharge_message_with_rate_min_minute;
  public static final int my_languages = R.string.my_languages;
  public static final int popular = R.string.popular;
  public static final int videoCallDisabled = R.string.videoCallDisabled;
  public static final int audioCallDisabled = R.string.audioCallDisabled;
}
