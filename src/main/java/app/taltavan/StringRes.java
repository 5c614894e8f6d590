/*
 * Lists the string resource ids the code refers to as static int constants copied from R.string.
 * The class holds only ids, never text. The wording and any format placeholders live in the
 * resources, so callers still resolve each id through a Context. The private constructor keeps the
 * class to its fields alone.
 */
package app.taltavan;

/** The strings the code names through this class; each equals its R value. */
public final class StringRes {
  /**
   * Never called, because the class is a holder of constants only.
   */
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
  public static final int recharge_message_unpaid = R.string.recharge_message_unpaid;
  public static final int recharge_message_unpaid_chat = R.string.recharge_message_unpaid_chat;
  /**
   * These two recharge messages are separate resources. Whether either one takes format arguments
   * depends on the resource text, not on this class.
   */
  public static final int recharge_message_with_rate = R.string.recharge_message_with_rate;
  public static final int recharge_message_with_rate_min_minute = R.string.recharge_message_with_rate_min_minute;
  public static final int my_languages = R.string.my_languages;
  public static final int popular = R.string.popular;
  public static final int videoCallDisabled = R.string.videoCallDisabled;
  public static final int audioCallDisabled = R.string.audioCallDisabled;
  public static final int plus_follow = R.string.plus_follow;
  public static final int plus_following = R.string.plus_following;
  public static final int say_hi = R.string.say_hi;
  public static final int message = R.string.message;
  public static final int vip = R.string.vip;
  /**
   * online, busy and offline are three separate ids. Nothing in this class maps a status value to
   * one of them.
   */
  public static final int online = R.string.online;
  public static final int busy = R.string.busy;
  public static final int offline = R.string.offline;
  public static final int select_language_text = R.string.select_language_text;
  public static final int gift_sent = R.string.gift_sent;
  public static final int seconds_left = R.string.seconds_left;
  public static final int video_call_failed = R.string.video_call_failed;
  public static final int game_balance_successfully_transferred = R.string.game_balance_successfully_transferred;
  public static final int reconnecting = R.string.reconnecting;
  public static final int my_wallet = R.string.my_wallet;
  public static final int warning = R.string.warning;
  public static final int create_ticket = R.string.create_ticket;
  public static final int my_tickets = R.string.my_tickets;
  public static final int ticket_closed = R.string.ticket_closed;
  public static final int ticket_description_required = R.string.ticket_description_required;
  public static final int ticket_open = R.string.ticket_open;
  public static final int ticket_raised = R.string.ticket_raised;
  public static final int ticket_resolved_title = R.string.ticket_resolved_title;
  public static final int goback_messag = R.string.goback_messag;
  public static final int text_payment_failed = R.string.text_payment_failed;
  public static final int text_payment_success = R.string.text_payment_success;
  public static final int cancel = R.string.cancel;
  /**
   * The cohost and live-stream strings start here and run through to unmute_user.
   */
  public static final int cohost_accepted = R.string.cohost_accepted;
  public static final int cohost_joined = R.string.cohost_joined;
  public static final int cohost_rejected = R.string.cohost_rejected;
  public static final int end_live_confirm = R.string.end_live_confirm;
  public static final int live_now = R.string.live_now;
  public static final int live_permission_denied = R.string.live_permission_denied;
  public static final int live_permission_reason = R.string.live_permission_reason;
  public static final int live_permission_settings = R.string.live_permission_settings;
  public static final int mute_user = R.string.mute_user;
  public static final int ok = R.string.ok;
  public static final int unmute_user = R.string.unmute_user;
  // leftovers: the image source dialog
  public static final int title_choose_image_provider = R.string.title_choose_image_provider;
  public static final int action_cancel = R.string.action_cancel;
  // the home's live tab
  public static final int live_stream_row = R.string.live_stream_row;
}
