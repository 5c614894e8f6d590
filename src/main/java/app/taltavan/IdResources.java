package app.taltavan;

/** The view ids the code names through this class; each equals its R value. */
public final class IdResources {
  private IdResources() {
  }

  public static final int btn_cancel = R.id.btn_cancel;
  public static final int btn_confirm = R.id.btn_confirm;
  public static final int card_login_bottom = R.id.card_login_bottom;
  public static final int ccp_phone = R.id.ccp_phone;
  public static final int countryCodeView = R.id.countryCodeView;
  public static final int customer_id = R.id.customer_id;
  public static final int devEnvironment = R.id.devEnvironment;
  public static final int etSearch = R.id.etSearch;
  public static final int et_otp = R.id.et_otp;
  public static final int fastLoginProgress = R.id.fastLoginProgress;
  public static final int fast_login_btn = R.id.fast_login_btn;
  public static final int fast_login_parent = R.id.fast_login_parent;
  public static final int fast_login_progress = R.id.fast_login_progress;
  public static final int flagParentCv = R.id.flagParentCv;
  public static final int google_login_btn = R.id.google_login_btn;
  public static final int google_login_progress = R.id.google_login_progress;
  public static final int guideline_horizontal = R.id.guideline_horizontal;
  public static final int input_parent = R.id.input_parent;
  public static final int ivFlag = R.id.ivFlag;
  public static final int iv_app_logo = R.id.iv_app_logo;
  public static final int iv_image_view = R.id.iv_image_view;
  public static final int line1 = R.id.line1;
  public static final int line2 = R.id.line2;
  public static final int line_view = R.id.line_view;
  public static final int ll_terms_parent = R.id.ll_terms_parent;
  public static final int login_btn = R.id.login_btn;
  public static final int login_btn_img = R.id.login_btn_img;
  public static final int login_btn_ll = R.id.login_btn_ll;
  public static final int login_btn_text = R.id.login_btn_text;
  public static final int login_btn_whatsapp = R.id.login_btn_whatsapp;
  public static final int login_btn_whatsapp_img = R.id.login_btn_whatsapp_img;
  public static final int login_btn_whatsapp_ll = R.id.login_btn_whatsapp_ll;
  public static final int login_btn_whatsapp_text = R.id.login_btn_whatsapp_text;
  public static final int login_parent = R.id.login_parent;
  public static final int login_progress = R.id.login_progress;
  public static final int my_textview = R.id.my_textview;
  public static final int newAppFooterView = R.id.newAppFooterView;
  public static final int or_tv = R.id.or_tv;
  public static final int phone_hint = R.id.phone_hint;
  public static final int player_view = R.id.player_view;
  public static final int rvCountryList = R.id.rvCountryList;
  public static final int serverBaseUrlSwitchLayoutParent = R.id.serverBaseUrlSwitchLayoutParent;
  public static final int serverBaseUrlSwitchParent = R.id.serverBaseUrlSwitchParent;
  public static final int stagingEnvironment = R.id.stagingEnvironment;
  public static final int termsCheckbox = R.id.termsCheckbox;
  public static final int true_caller_login_btn = R.id.true_caller_login_btn;
  public static final int tvCode = R.id.tvCode;
  public static final int tvName = R.id.tvName;
  public static final int tv_message = R.id.tv_message;
  public static final int tv_mobile = R.id.tv_mobile;
  public static final int tv_resend = R.id.tv_resend;
  public static final int tv_timer = R.id.tv_timer;
  public static final int user_login_buttons = R.id.user_login_buttons;
  public static final int verify_btn = R.id.verify_btn;

  // Tickets, stranger chat list, live-stream pieces (issue 11)
  public static final int chatTitle = R.id.chatTitle;
  public static final int createTicket = R.id.createTicket;
  public static final int descriptionEt = R.id.descriptionEt;
  public static final int important = R.id.important;
  public static final int lastMessage = R.id.lastMessage;
  public static final int messages = R.id.messages;
  public static final int myTicketsRv = R.id.myTicketsRv;
  public static final int name = R.id.name;
  public static final int profilePic = R.id.profilePic;
  public static final int refreshTv = R.id.refreshTv;
  public static final int searchView = R.id.searchView;
  public static final int sendBtn = R.id.sendBtn;
  public static final int swipeRefresh = R.id.swipeRefresh;
  public static final int taskProgress = R.id.taskProgress;
  public static final int taskRecyclerView = R.id.taskRecyclerView;
  public static final int taskRefreshLayout = R.id.taskRefreshLayout;
  public static final int ticketCreatedAt = R.id.ticketCreatedAt;
  public static final int ticketDescription = R.id.ticketDescription;
  public static final int ticketMedia = R.id.ticketMedia;
  public static final int ticketResolution = R.id.ticketResolution;
  public static final int ticketStatus = R.id.ticketStatus;
  public static final int ticketTopic = R.id.ticketTopic;
  public static final int toolbar = R.id.toolbar;
  public static final int topicSpinner = R.id.topicSpinner;
}
