package app.taltavan.ui.home

import app.taltavan.App
import app.taltavan.common.utils.sharedpref.SharedPref

/**
 * The logged-in user's role flags and the home's shared settings: one set for the whole app (the
 * code also knew it as UserSession and UserRole.Companion). The role comes from the login
 * (USER_ROLE), admin from the user details, the rest from the app config.
 */
object HomeConstants {
    private val context get() = App.getInstance()

    @JvmStatic
    fun isStreamer(): Boolean = SharedPref.getString(context, "USER_ROLE") == "STREAMER"

    @JvmStatic
    val isAgent: Boolean get() = SharedPref.getString(context, "USER_ROLE") == "AGENT"

    @JvmStatic
    val isUser: Boolean get() = !isStreamer() && !isAgent

    @JvmStatic
    fun isAdmin(): Boolean = SharedPref.getBoolean(context, "IS_ADMIN")

    @JvmStatic
    val isPaymentAppMode: Boolean get() = SharedPref.getBoolean(context, "IS_PAYMENT_APP_MODE")

    val accountId: String get() = SharedPref.getString(context, "ACCOUNT_ID") ?: "0"

    /** 1 list, 2 grid; CURRENT_LIST_VIEW_TYPE keeps the choice. */
    var currentListViewType: Int
        get() = SharedPref.getInt(context, "CURRENT_LIST_VIEW_TYPE", App.listType)
        set(value) = SharedPref.setInt(context, "CURRENT_LIST_VIEW_TYPE", value)

    @JvmField
    var minUserBalanceToCallInMinutes: Int = 1

    @JvmField
    var isLiveStreaming: Boolean = false
}
