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

  // Tickets, stranger chat list, live-stream pieces (issue 11)
  public static final int activity_bot_call = R.layout.activity_bot_call;
  public static final int activity_call = R.layout.activity_call;
  public static final int activity_chat = R.layout.activity_chat;
  public static final int activity_create_new_ticket = R.layout.activity_create_new_ticket;
  public static final int activity_streamer_review = R.layout.activity_streamer_review;
  public static final int activity_web_view_call = R.layout.activity_web_view_call;
  public static final int base_item = R.layout.base_item;
  public static final int bottom_sheet = R.layout.bottom_sheet;
  public static final int item = R.layout.item;
  public static final int item_review_chip = R.layout.item_review_chip;
  public static final int item_ticket = R.layout.item_ticket;
  public static final int live_streaming = R.layout.live_streaming;
  public static final int participant_item = R.layout.participant_item;
  public static final int picture_item = R.layout.picture_item;
  public static final int price_surge_dialog = R.layout.price_surge_dialog;
  public static final int profile_item = R.layout.profile_item;
  public static final int simple_picture_item = R.layout.simple_picture_item;
  public static final int stranger_chat_list = R.layout.stranger_chat_list;
  public static final int ticket_details_sheet = R.layout.ticket_details_sheet;
  public static final int tickets_activity = R.layout.tickets_activity;
  public static final int top_up_plan = R.layout.top_up_plan;
  public static final int video_call = R.layout.video_call;
  public static final int video_item = R.layout.video_item;
  public static final int video_play_icon = R.layout.video_play_icon;
}
