/*
 * Holds app-wide settings as mutable static fields that any code can read or assign, plus the one
 * Application instance and its AppComponent. onCreate records the instance and then builds the
 * component, so getInstance and getComponent return null until Android has run onCreate. Until
 * something assigns them, the static fields keep their defaults: empty strings, false flags, list
 * type 1, page size 20 and a zero price. The setters and getters only wrap those fields, and
 * setGifts is the one that changes what it stores.
 */
package app.taltavan;

import android.app.Application;

import java.util.ArrayList;

import app.taltavan.data.model.AppLoginMedia;
import app.taltavan.data.model.CountryModel;
import app.taltavan.data.model.Gift;
import app.taltavan.data.model.OtherAppConfig;

/**
 * The application: holds the app-wide config that SplashActivity loads from the server, and the
 * component that hands the shared services to the screens.
 */
public class App extends Application {
    public static String WEB_VIEW_BASE_URL = "";
    public static String talktimeCurrencySign = "";
    public static boolean useRupeeSign = false;
    public static ArrayList<CountryModel> countryList = new ArrayList<>();
    public static AppLoginMedia appLoginMedia;
    public static ArrayList<String> sortBy;
    public static int listType = 1;
    public static int pageSize = 20;
    public static boolean statusApiPingEnabled = false;
    public static boolean notificationAvailable = false;
    public static boolean loggingEnabled = false;
    public static boolean isHttpLoggingEnabled = false;
    public static boolean isDevelopmentEnv = false;
    public static double lastCallRatePriceSeenByUser = 0.0;
    public static boolean videoCallScreen = false;
    /**
     * chatId defaults to 0, while profile and appLoginMedia default to null, because they are
     * static fields that are never initialised.
     */
    public static long chatId;
    public static String chatTitle = "";
    public static String profile;
    public static boolean important;

    private static App instance;
    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the component is built and never cleared afterwards, so later code can reach
        // this Application through getInstance.
        instance = this;
        component = new AppComponent(this);
    }

    public static App getInstance() {
        return instance;
    }

    public AppComponent getComponent() {
        return component;
    }

    public static String getTalktimeCurrencySign() {
        return talktimeCurrencySign;
    }

    public static boolean getUseRupeeSign() {
        return useRupeeSign;
    }

    public static void setLastCallRatePriceSeenByUser(double price) {
        lastCallRatePriceSeenByUser = price;
    }

    public static void setVideoCallScreen(boolean shown) {
        videoCallScreen = shown;
    }

    // Calls: the gift catalogue, loaded by the in-call screen.
    public static ArrayList<Gift> gifts = new ArrayList<>();

    public static void setGifts(ArrayList<Gift> list) {
        // A null list becomes a new empty list, so readers of gifts can iterate without a null
        // check. A non-null list is stored as the same object, not a copy.
        gifts = list == null ? new ArrayList<>() : list;
    }

    // Streamers: the themed screens' config (tags, layouts), from the app config.
    public static OtherAppConfig otherAppConfig;

    public static OtherAppConfig getOtherAppConfig() {
        return otherAppConfig;
    }
}
