/*
 * Gathers the layout resource ids the code refers to as static int constants, each taken straight
 * from R.layout when the class initialises. Callers inflate through these names instead of R; for
 * example, CountryAdapter inflates item_country, and ParentPgAdapter inflates item_payment_method
 * and item_payment_choice. Nothing here inflates or checks a layout, so an id is only as good as
 * the resource it copies. The private constructor means the class is used only through its fields.
 */
package app.taltavan;

/** The layouts the code names through this class; each equals its R value. */
public final class LayoutIds {
  /**
   * Private and never called, so no LayoutIds object can be made.
   */
  private LayoutIds() {
  }

  public static final int activity_login = R.layout.activity_login;
  public static final int activity_phone_verification = R.layout.activity_phone_verification;
  public static final int country_code_view = R.layout.country_code_view;
  public static final int country_search = R.layout.country_search;
  public static final int dialog_otp_confirmation = R.layout.dialog_otp_confirmation;
  /**
   * Inflated by CountryAdapter for each country row. The layout must contain the ivFlag, tvName
   * and tvCode views that the adapter's holder looks up, or those lookups find nothing.
   */
  public static final int item_country = R.layout.item_country;
  public static final int new_app_footer = R.layout.new_app_footer;
  public static final int video_call = R.layout.video_call;
  public static final int activity_call = R.layout.activity_call;
  public static final int price_surge_dialog = R.layout.price_surge_dialog;
  public static final int activity_bot_call = R.layout.activity_bot_call;
  public static final int activity_web_view_call = R.layout.activity_web_view_call;
  public static final int activity_streamer_review = R.layout.activity_streamer_review;
  public static final int item_review_chip = R.layout.item_review_chip;
  public static final int bottom_sheet_video_call = R.layout.bottom_sheet_video_call;
  public static final int activity_premium_streamer = R.layout.activity_premium_streamer;
  public static final int streamer_search = R.layout.streamer_search;
  public static final int item_streamer = R.layout.item_streamer;
  public static final int item_tag = R.layout.item_tag;
  /**
   * The row the filter sheet's option adapters inflate through ItemFilterOptionBinding. Its option
   * view is checked and unchecked by FilterOptionAdapter.
   */
  public static final int item_filter_option = R.layout.item_filter_option;
  public static final int activity_theme = R.layout.activity_theme;
  public static final int theme_listing = R.layout.theme_listing;
  public static final int others_explore = R.layout.others_explore;
  public static final int call_type = R.layout.call_type;
  public static final int fragment_filter = R.layout.fragment_filter;
  public static final int filter_bottom_sheet = R.layout.filter_bottom_sheet;
  public static final int item_chip_bg = R.layout.item_chip_bg;
  public static final int activity_home = R.layout.activity_home;
  public static final int dialog_vip_recharge_pop_up_web_view = R.layout.dialog_vip_recharge_pop_up_web_view;
  public static final int home = R.layout.home;
  public static final int listener_number_sheet = R.layout.listener_number_sheet;
  public static final int activity_settings = R.layout.activity_settings;
  public static final int dialog_delete_account = R.layout.dialog_delete_account;
  public static final int activity_search_user = R.layout.activity_search_user;
  public static final int user_details_activity = R.layout.user_details_activity;
  /**
   * The chip that LanguageAdapter inflates through LanguageChipBinding, one chip per language.
   */
  public static final int language_chip = R.layout.language_chip;
  public static final int language_sheet = R.layout.language_sheet;
  public static final int bottom_sheet_interest_language = R.layout.bottom_sheet_interest_language;
  public static final int dialog_recharge = R.layout.dialog_recharge;
  public static final int activity_block_list = R.layout.activity_block_list;
  public static final int blocked_by_user_li = R.layout.blocked_by_user_li;
  public static final int activity_chat = R.layout.activity_chat;
  public static final int activity_create_new_ticket = R.layout.activity_create_new_ticket;
  /**
   * The chat list row that ChatListAdapter inflates through BaseItemBinding. It must carry the
   * name, lastMessage, important and profilePic views that the adapter fills.
   */
  public static final int base_item = R.layout.base_item;
  public static final int item_ticket = R.layout.item_ticket;
  public static final int stranger_chat_list = R.layout.stranger_chat_list;
  public static final int ticket_details_sheet = R.layout.ticket_details_sheet;
  public static final int tickets_activity = R.layout.tickets_activity;
  public static final int qr_payment = R.layout.qr_payment;
  public static final int payment_details = R.layout.payment_details;
  /**
   * ParentPgAdapter's row for one payment method. It must contain the paymentMethodTitle text view
   * and the paymentMethodChoices container that the adapter's holder looks up.
   */
  public static final int item_payment_method = R.layout.item_payment_method;
  /**
   * Inflated once per choice into a method's container and then cast to TextView there, so the
   * root view of this layout has to be a TextView.
   */
  public static final int item_payment_choice = R.layout.item_payment_choice;
  public static final int sheet_coupon_applied = R.layout.sheet_coupon_applied;
  public static final int activity_coupon_code = R.layout.activity_coupon_code;
  public static final int activity_wallet = R.layout.activity_wallet;
  public static final int bottom_sheet = R.layout.bottom_sheet;
  /**
   * Short names such as item and bottom_sheet are copied as they stand; each one still points to
   * its own resource file.
   */
  public static final int item = R.layout.item;
  public static final int live_streaming = R.layout.live_streaming;
  public static final int participant_item = R.layout.participant_item;
  public static final int picture_item = R.layout.picture_item;
  public static final int profile_item = R.layout.profile_item;
  public static final int simple_picture_item = R.layout.simple_picture_item;
  public static final int top_up_plan = R.layout.top_up_plan;
  public static final int video_item = R.layout.video_item;
  public static final int video_play_icon = R.layout.video_play_icon;
  // UPI screenshot screen
  public static final int activity_screenshot_upi = R.layout.activity_screenshot_upi;
  public static final int upi_option_item = R.layout.upi_option_item;
  // leftovers: layouts of bindings no screen uses yet
  public static final int activity_user_level_details = R.layout.activity_user_level_details;
  public static final int profile_tab = R.layout.profile_tab;
  public static final int reason_bottom_sheet = R.layout.reason_bottom_sheet;
  public static final int dialog_choose_app = R.layout.dialog_choose_app;
  // the home's live tab
  public static final int live_tab = R.layout.live_tab;
}
