package app.taltavan;

/** The layouts the code names through this class; each equals its R value. */
public final class LayoutIds {
  private LayoutIds() {
  }

  public static final int activity_login = R.layout.activity_login;
  public static final int activity_phone_verification = R.layout.activity_phone_verification;
  public static final int country_code_view = R.layout.country_code_view;
  public static final int country_search = R.layout.country_search;
  public static final int dialog_otp_confirmation = R.layout.dialog_otp_confirmation;
  public static final int item_country = R.layout.item_country;
  public static final int new_app_footer = R.layout.new_app_footer;

  // The home and its account tab.
  public static final int activity_home = R.layout.activity_home;
  public static final int dialog_vip_recharge_pop_up_web_view = R.layout.dialog_vip_recharge_pop_up_web_view;
  public static final int home = R.layout.home;
  public static final int listener_number_sheet = R.layout.listener_number_sheet;
}
