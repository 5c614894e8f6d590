/*
 * Builds the addresses loaded in web views by appending a path and optional query string directly
 * to App.WEB_VIEW_BASE_URL, so that base must end with a separator. The properties are getters, so
 * they read the base URL again on each access.
 */
package app.taltavan.common.utils

import app.taltavan.App

object WebViewUrls {


    fun getPaymentSubscriptionUrl(creatorId: Long): String {
        return "${App.WEB_VIEW_BASE_URL}payment/subscription?id=$creatorId"
    }

    val topUpsUrl: String
        get() = "${App.WEB_VIEW_BASE_URL}talktime"


    val chatListUrl: String
        get() = "${App.WEB_VIEW_BASE_URL}chats"


    val userProfileEditUrl: String
        get() = "${App.WEB_VIEW_BASE_URL}profile/update"

    /**
     * The chat addresses share the chats path and differ only in the type query parameter; userId
     * 42 here gives "<base>chats?type=chat&id=42".
     */
    fun getUserStreamerChatUrl(userId: Long) = "${App.WEB_VIEW_BASE_URL}chats?type=chat&id=$userId"
    fun getImportantChatUrl(userId: Long) =
        "${App.WEB_VIEW_BASE_URL}chats?type=notificationChat&id=$userId"

    fun getSupportChatUrl(userId: Long): String =
        "${App.WEB_VIEW_BASE_URL}chats?type=supportChat&id=$userId"

    /**
     * No user is involved here, so the id parameter is fixed at -1.
     */
    val helpContentUrl: String
        get() = "${App.WEB_VIEW_BASE_URL}chats?type=helpContent&id=-1"

    val talktimeTransactionUrl: String
        get() = "${App.WEB_VIEW_BASE_URL}profile/transaction"

    val blockListUrl: String
        get() = "${App.WEB_VIEW_BASE_URL}block-list"

    val levelsUrl: String
        get() = "${App.WEB_VIEW_BASE_URL}levels"


    val leaderboard: String
        get() = "${App.WEB_VIEW_BASE_URL}leaderboard"
    val vipTopupUrl: String
        get() = "${App.WEB_VIEW_BASE_URL}vip-plans"
    val activeSubscriptionUrl: String
        get() = "${App.WEB_VIEW_BASE_URL}active-subscriptions"
    val vipTopSubsUrl: String
        get() = "${App.WEB_VIEW_BASE_URL}vip-subscriptions"

    /**
     * This yields the same address as talktimeTransactionUrl.
     */
    val talkTimeTransactionUrl: String
        get() = "${App.WEB_VIEW_BASE_URL}profile/transaction"

    /**
     * Values are inserted as-is, with no URL encoding; a null clientSecret or publicKey appears as
     * the literal text "null".
     */
    fun getStripeUrl(clientSecret: String?, publicKey: String?, orderId: String): String {
        return "${App.WEB_VIEW_BASE_URL}payment/stripe?clientSecret=$clientSecret&publicKey=$publicKey&orderId=$orderId"
    }

}
