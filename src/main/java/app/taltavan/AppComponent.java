package app.taltavan;

import app.taltavan.common.utils.RxBus;
import app.taltavan.common.utils.sharedpref.SharedPref;
import app.taltavan.db.LocalDB;
import app.taltavan.service.ApiClient;
import app.taltavan.service.ApiService;
import app.taltavan.ui.login.LoginActivity;
import app.taltavan.ui.login.PhoneVerificationActivity;
import app.taltavan.ui.chat.StrangerChatListActivity;

/**
 * The app's dependency graph, written out by hand: one ApiService, RxBus and LocalDB for the
 * whole app, and the logged-in user's id, handed to the screens' @Inject fields.
 */
public final class AppComponent {
  private final App app;
  private volatile ApiService apiService;
  private final RxBus rxBus = new RxBus();

  public AppComponent(App app) {
    this.app = app;
  }

  public ApiService apiService() {
    if (apiService == null) {
      synchronized (this) {
        if (apiService == null) {
          apiService = ApiClient.retrofit(app).create(ApiService.class);
        }
      }
    }
    return apiService;
  }

  public RxBus rxBus() {
    return rxBus;
  }

  public LocalDB localDB() {
    return LocalDB.getInstance(app);
  }

  public String userId() {
    String id = SharedPref.getString(app, "ACCOUNT_ID");
    return id == null ? "" : id;
  }

  /** Fills the @Inject fields of a screen that has them; others are left alone. */
  public void inject(Object target) {
    if (target instanceof LoginActivity) {
      injectLoginActivity((LoginActivity) target);
    } else if (target instanceof PhoneVerificationActivity) {
      ((PhoneVerificationActivity) target).apiService = apiService();
    } else if (target instanceof StrangerChatListActivity) {
      StrangerChatListActivity screen = (StrangerChatListActivity) target;
      screen.apiService = apiService();
      screen.notificationDAO = localDB().notificationDao();
      screen.groupDao = localDB().groupChatDao();
    }
  }

  public void injectLoginActivity(LoginActivity activity) {
    activity.apiService = apiService();
    activity.localDB = localDB();
    activity.rxBus = rxBus();
  }
}
