/*
 * Builds and hands out the shared services by hand. apiService is created lazily and only once,
 * rxBus is a single instance made with the component, localDB is fetched from LocalDB.getInstance
 * on every call, and userId is read again from SharedPref each time. inject(Object) first runs
 * injectPayments and then a chain of instanceof checks to fill a screen's fields. The typed inject
 * methods serve the entry-point interfaces this class implements. Because App builds one component
 * in onCreate, every screen that goes through it shares the same lazily built ApiService.
 */
package app.taltavan;

import app.taltavan.common.utils.RxBus;
import app.taltavan.common.utils.sharedpref.SharedPref;
import app.taltavan.db.LocalDB;
import app.taltavan.service.ApiClient;
import app.taltavan.service.ApiService;
import app.taltavan.ui.call.BotCallActivity;
import app.taltavan.ui.call.BotCallEntryPoint;
import app.taltavan.ui.call.CallActivity;
import app.taltavan.ui.call.CallActivityComponent;
import app.taltavan.ui.call.WebCallActivityComponent;
import app.taltavan.ui.call.WebViewCallActivity;
import app.taltavan.ui.call.ZegoCallActivityComponent;
import app.taltavan.ui.call.ZegoVideoCallActivity;
import app.taltavan.ui.login.LoginActivity;
import app.taltavan.ui.login.PhoneVerificationActivity;
import app.taltavan.ui.misc.SettingsActivity;
import app.taltavan.ui.chat.StrangerChatListActivity;
import app.taltavan.ui.livestreaming.bottomsheet.CohostRequestBottomSheet;
import app.taltavan.ui.payment.QRPaymentActivity;
import app.taltavan.ui.payment.ScreenshotUpiActivity;
import app.taltavan.ui.payment.WalletActivity;
import app.taltavan.ui.payment.WalletActivityComponent;
import app.taltavan.ui.payment.WalletWebViewActivity;
import app.taltavan.ui.payment.WalletWebViewActivityComponent;
import app.taltavan.ui.payment.UPICheckoutActivity;
import app.taltavan.ui.payment.UpiCheckoutActivityComponent;
import app.taltavan.ui.payment.UpiCheckoutActivityMembersInjector;
import app.taltavan.ui.payment.WebCheckoutActivity;
import app.taltavan.ui.payment.WebCheckoutActivityComponent;
import app.taltavan.ui.payment.WebCheckoutActivityMembersInjector;

/**
 * The app's dependency graph, written out by hand: one ApiService, RxBus and LocalDB for the
 * whole app, and the logged-in user's id, handed to the screens' @Inject fields.
 */
public final class AppComponent implements CallActivityComponent, ZegoCallActivityComponent,
    WebCallActivityComponent, BotCallEntryPoint,
    UpiCheckoutActivityComponent, WebCheckoutActivityComponent, WalletActivityComponent, WalletWebViewActivityComponent {
  private final App app;
  /**
   * volatile so that the double-checked lock in apiService() hands other threads a fully built
   * service rather than a half-constructed one.
   */
  private volatile ApiService apiService;
  private final RxBus rxBus = new RxBus();

  public AppComponent(App app) {
    this.app = app;
  }

  public ApiService apiService() {
    if (apiService == null) {
      // The second null check inside the lock stops two threads that both saw null from each
      // building a Retrofit client. Only the first thread to enter creates it.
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
    // Not cached here: each call goes back to LocalDB.getInstance, so StrangerChatListActivity's
    // two DAO lookups make two calls.
    return LocalDB.getInstance(app);
  }

  public String userId() {
    // Read on every call, so a change to the stored account id shows up at the next injection. A
    // missing value yields an empty string, never null.
    String id = SharedPref.getString(app, "ACCOUNT_ID");
    return id == null ? "" : id;
  }

  /** Fills the @Inject fields of a screen that has them; others are left alone. */
  public void inject(Object target) {
    // Runs for every target before the chain below. The payment screens are not in that chain, so
    // a QRPaymentActivity or ScreenshotUpiActivity is filled here and then passes through the
    // else-ifs unchanged.
    injectPayments(target);
    // The first matching instanceof wins, and a target that matches none of these types is left as
    // it was.
    if (target instanceof LoginActivity) {
      injectLoginActivity((LoginActivity) target);
    } else if (target instanceof SettingsActivity) {
      ((SettingsActivity) target).localDB = localDB();
    } else if (target instanceof PhoneVerificationActivity) {
      ((PhoneVerificationActivity) target).apiService = apiService();
    } else if (target instanceof StrangerChatListActivity) {
      StrangerChatListActivity screen = (StrangerChatListActivity) target;
      screen.apiService = apiService();
      screen.notificationDAO = localDB().notificationDao();
      screen.groupDao = localDB().groupChatDao();
    } else if (target instanceof CohostRequestBottomSheet) {
      ((CohostRequestBottomSheet) target).apiService = apiService();
    }
  }

  public void injectLoginActivity(LoginActivity activity) {
    activity.apiService = apiService();
    activity.localDB = localDB();
    activity.rxBus = rxBus();
  }

  // Calls: the Hilt-style bases cast this component to their entry points. The call screens take
  // their services through CallViewModel, so there is nothing else to fill.
  @Override
  public void injectCallActivity(CallActivity activity) {
  }

  @Override
  public void injectZegoVideoCallActivity(ZegoVideoCallActivity activity) {
  }

  @Override
  public void injectWebViewCallActivity(WebViewCallActivity activity) {
  }

  @Override
  public void injectBotCallActivity(BotCallActivity activity) {
  }

  // Payments and wallet: the screens' @Inject fields and the Hilt-style bases' entry points.
  private void injectPayments(Object target) {
    if (target instanceof QRPaymentActivity) {
      QRPaymentActivity screen = (QRPaymentActivity) target;
      screen.apiService = apiService();
      screen.userId = userId();
    } else if (target instanceof ScreenshotUpiActivity) {
      ((ScreenshotUpiActivity) target).apiService = apiService();
    }
  }

  @Override
  public void injectUPICheckoutActivity(UPICheckoutActivity activity) {
    // The injector receives suppliers rather than values, so userId and apiService are resolved
    // only when injectMembers runs. Here the user id supplier is passed first.
    UpiCheckoutActivityMembersInjector.create(this::userId, this::apiService).injectMembers(activity);
  }

  @Override
  public void injectWebCheckoutActivity(WebCheckoutActivity activity) {
    // Same supplier approach as the UPI checkout, but with the arguments the other way round: the
    // service first, then the user id.
    WebCheckoutActivityMembersInjector.create(this::apiService, this::userId).injectMembers(activity);
  }

  @Override
  public void injectWalletActivity(WalletActivity activity) {
    // Only apiService is filled; this component gives the wallet screen no user id.
    activity.apiService = apiService();
  }

  @Override
  public void injectWalletWebViewActivity(WalletWebViewActivity activity) {
  }
}
