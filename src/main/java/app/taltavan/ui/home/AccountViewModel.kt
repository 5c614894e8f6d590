/*
 * Holds the account screens' state and their server calls: user details, the VIP plan, the
 * listener config, the paged wallet or game log with balance and withdrawal, the plan being paid
 * with its methods and coupons, and the manual UPI proof upload. Each operation launches in
 * viewModelScope and reports through flows that the screens collect. Flows with replay = 1 give a
 * late collector the last value, while flows that only have buffer capacity drop values that
 * arrive when nobody is collecting. Most calls go through call(), which reports failures on error;
 * the UPI calls report on state, and payment methods report on paymentEvents.
 */
package app.taltavan.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.taltavan.App
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.CurrentTopupPlan
import app.taltavan.data.model.ErrorHandler
import app.taltavan.data.model.GameTransactionLog
import app.taltavan.data.model.ListenerApplicationConfig
import app.taltavan.data.model.LogModel
import app.taltavan.data.model.Metadata
import app.taltavan.data.model.User
import app.taltavan.data.model.WalletBalance
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

/** The account tab's data: the user's details, the VIP plan held and the listener programme. */
class AccountViewModel : ViewModel() {
    private val apiService = App.getInstance().component.apiService()

    /**
     * tryEmit never suspends: with one buffer slot, an action sent while a slow collector still
     * holds the previous one is dropped.
     */
    private val _retry = MutableSharedFlow<AdapterConstants>(extraBufferCapacity = 1)
    val retry: SharedFlow<AdapterConstants> = _retry
    /**
     * Exposed read-only and never changed here, so it stays true.
     */
    val pagingEnable: StateFlow<Boolean> = MutableStateFlow(true)
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading
    private val _language = MutableSharedFlow<LangEvent>(extraBufferCapacity = 1)
    val language: SharedFlow<LangEvent> = _language

    /** Every load of the details, even of an unchanged user (the metadata beside it may differ). */
    private val _selectedUser = MutableSharedFlow<User?>(replay = 1)
    /**
     * With replay = 1, a screen that starts collecting after the load still gets the latest user.
     */
    val selectedUser: SharedFlow<User?> = _selectedUser
    private val _listenerConfig = MutableSharedFlow<ListenerApplicationConfig>(replay = 1)
    val listenerConfig: SharedFlow<ListenerApplicationConfig> = _listenerConfig
    private val _error = MutableSharedFlow<String?>(extraBufferCapacity = 1)
    val error: SharedFlow<String?> = _error
    private val _success = MutableSharedFlow<String?>(extraBufferCapacity = 1)
    val success: SharedFlow<String?> = _success

    /** The details loaded so far (the last one). */
    val datas = ArrayList<Metadata>()
    /**
     * metadata and user are both replaced on each successful getUserDetails and are null until
     * then.
     */
    var metadata: Metadata? = null
    var user: User? = null
    var userId: Long = -1
    var existingVipTopUpPlan: CurrentTopupPlan? = null

    fun setAction(action: AdapterConstants) {
        _retry.tryEmit(action)
    }

    /** Loads the user's details; updateUserLanguage asks the home to reload its language lists. */
    fun getUserDetails(isShowProgressBar: Boolean = true, updateUserLanguage: Boolean = false) {
        viewModelScope.launch {
            // The spinner turns on only when asked, but it is turned off after every outcome,
            // because call() catches failures instead of throwing.
            if (isShowProgressBar) _loading.value = true
            call({ apiService.getUserDetails() }) { data ->
                metadata = data
                user = data.user
                // The list is cleared before the add, so it never holds more than one entry.
                datas.clear()
                datas.add(data)
                _selectedUser.emit(data.user)
                if (updateUserLanguage) _language.emit(LangEvent.CHANGE_LANG)
            }
            _loading.value = false
        }
    }

    /** The VIP plan the user holds, if any; whether it is active is kept for the other screens. */
    fun getExistingVipTopUpPlan() {
        viewModelScope.launch {
            // A thrown exception, a missing response or a non-2xx answer ends quietly, with
            // nothing emitted on error.
            val response = runCatching { apiService.getExistingVipTopUpPlan() }.getOrNull() ?: return@launch
            if (!response.isSuccessful) return@launch
            val plan = response.body()
            existingVipTopUpPlan = plan
            // Both flags get the same value, and an empty body (null plan) writes false to both.
            SharedPref.setBoolean(App.getInstance(), "VIP_SUBSCRIPTION_ACTIVE", plan?.activeSubscriptions == true)
            SharedPref.setBoolean(App.getInstance(), "USER_SUBSCRIPTION_EXISTS", plan?.activeSubscriptions == true)
        }
    }

    fun getListenerConfigDetails() {
        viewModelScope.launch {
            call({ apiService.getListenerConfigDetails() }) { _listenerConfig.emit(it) }
        }
    }

    // The wallet log (WalletTxnLogActivity): talktime or game logs page by page, balances,
    // clearing the log, withdrawing game money.
    var forGames = false
    /**
     * Cached from the last getUserWalletBalance.
     */
    var gameBalance = 0.0
    /**
     * A single cursor (lastPage, pagingLoading, fromId) serves whichever log forGames selects.
     */
    var lastPage = false
    var pagingLoading = false
    var fromId: Long = -1
    val wallLogList = ArrayList<LogModel>()
    val gameTransactionLogList = ArrayList<GameTransactionLog>()
    /**
     * Each page is emitted on its own, not the whole list, so collectors append what they receive.
     */
    val walletLogs = MutableSharedFlow<List<LogModel>>(extraBufferCapacity = 4)
    val gameLogs = MutableSharedFlow<List<GameTransactionLog>>(extraBufferCapacity = 4)
    val walletBalance = MutableSharedFlow<WalletBalance>(replay = 1)
    val logsCleared = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The next page of the log (after fromId); none once the last page has come. */
    fun getWalletLogs() {
        // pagingLoading is set before the launch, so a second call made during the request returns
        // at once.
        if (pagingLoading || lastPage) return
        pagingLoading = true
        viewModelScope.launch {
            if (forGames) {
                call({ apiService.getGameLogs(fromId, App.pageSize) }) { page ->
                    gameTransactionLogList.addAll(page)
                    // The cursor moves before the emit, so a collector that reacts to the page
                    // already sees the new lastPage.
                    nextPage(page.size, page.lastOrNull()?.id)
                    gameLogs.emit(page)
                }
            } else {
                call({ apiService.getWalletLogs(fromId, App.pageSize) }) { page ->
                    wallLogList.addAll(page)
                    nextPage(page.size, page.lastOrNull()?.id)
                    walletLogs.emit(page)
                }
            }
            // Reached after success and failure alike, since call() does not throw.
            pagingLoading = false
        }
    }

    private fun nextPage(size: Int, lastId: Long?) {
        // If App.pageSize were 20, a page of 7 rows sets lastPage, while 20 rows keep paging from
        // the last row's id. An empty page sets lastPage and leaves fromId as it is.
        if (size < App.pageSize) lastPage = true
        if (lastId != null) fromId = lastId
    }

    fun getUserWalletBalance() {
        viewModelScope.launch {
            call({ apiService.getWalletBalance() }) {
                gameBalance = it.gameBalance
                walletBalance.emit(it)
            }
        }
    }

    fun clearAllWalletLogs() {
        viewModelScope.launch {
            // This only signals; wallLogList and gameTransactionLogList are not emptied here.
            call({ apiService.clearWalletLogs() }) { logsCleared.emit(Unit) }
        }
    }

    fun requestWithdrawal(amount: Double, upiId: String) {
        viewModelScope.launch {
            // On success, both the message and the same logsCleared signal that clearAllWalletLogs
            // sends are emitted.
            call({ apiService.withdrawGameBalance(mapOf("amount" to amount, "upiId" to upiId)) }) {
                _success.emit("Withdrawal requested")
                logsCleared.emit(Unit)
            }
        }
    }

    /**
     * Success needs a 2xx status and a non-null body; a 2xx with no body takes the error branch.
     * onSuccess runs inside the try, so anything it throws also becomes an error message.
     */
    private suspend fun <T> call(request: suspend () -> Response<T>, onSuccess: suspend (T) -> Unit) {
        try {
            val response = request()
            val body = response.body()
            if (response.isSuccessful && body != null) onSuccess(body)
            else _error.emit(ErrorHandler.parseError(response).reason ?: "Something went wrong")
        } catch (e: Exception) {
            _error.emit(e.message ?: "Network error")
        }
    }

    // Payments and wallet: the plan being paid, its coupon, the payment methods, the manual UPI transfer.
    private var _topUpPlan: app.taltavan.data.model.TopUpModel? = null
    /**
     * Plain holders for the payment screens, with no checks; -1 and null mean not set yet.
     */
    private var _topUpId: Long = -1
    private var _upiPgId: Long? = null
    private var _couponCode: Long? = null
    private var _is499Plus = false
    private var _payableAmount = ""
    val topUpPlan get() = _topUpPlan
    val topUpId get() = _topUpId
    val upiPgId get() = _upiPgId
    val couponCode get() = _couponCode
    val payableAmount get() = _payableAmount
    fun setTopUpPlan(plan: app.taltavan.data.model.TopUpModel) { _topUpPlan = plan }
    fun setTopUpId(id: Long) { _topUpId = id }
    fun setUpiPgId(id: Long?) { _upiPgId = id }
    fun setCouponCode(code: Long?) { _couponCode = code }
    fun set499Plus(value: Boolean) { _is499Plus = value }
    fun is499Plus() = _is499Plus
    fun setPayableAmount(amount: String) { _payableAmount = amount }

    /** What the payment details screen reacts to: the methods, the coupons, a failure to load them. */
    sealed class PaymentEvent {
        /**
         * cardTypes is never null here (it defaults to an empty list), but excludedApps may be
         * null.
         */
        class Methods(
            val methods: ArrayList<app.taltavan.data.model.PaymentMethodParentV3>,
            val cardTypes: ArrayList<String>,
            val excludedApps: ArrayList<app.taltavan.data.model.ExcludedApp>?,
        ) : PaymentEvent()
        class Coupons(val coupons: ArrayList<app.taltavan.data.model.CouponCodeModel>) : PaymentEvent()
        class Failed(val message: String) : PaymentEvent()
    }

    /**
     * Four buffered slots let Methods and Coupons be emitted back to back.
     */
    val paymentEvents = MutableSharedFlow<PaymentEvent>(extraBufferCapacity = 4)

    fun getAllowedPaymentMethodV3(upiPgId: Long?, topupId: Long) {
        viewModelScope.launch {
            try {
                val response = apiService.getAllowedPaymentMethodV3(upiPgId, topupId)
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    paymentEvents.emit(PaymentEvent.Failed(ErrorHandler.parseError(response).reason ?: "Something went wrong"))
                    return@launch
                }
                // Methods always comes before Coupons, and Coupons is sent only when the list is
                // present and not empty.
                paymentEvents.emit(PaymentEvent.Methods(body.methods, body.cardTypes ?: ArrayList(), body.excludedApps))
                body.coupons?.takeIf { it.isNotEmpty() }?.let { paymentEvents.emit(PaymentEvent.Coupons(it)) }
            } catch (e: Exception) {
                paymentEvents.emit(PaymentEvent.Failed(e.message ?: "Network error"))
            }
        }
    }

    // Manual UPI transfer (ScreenshotUpiActivity): the options to pay to, the proof's upload.
    private val _state = MutableSharedFlow<UiAccountState>(extraBufferCapacity = 4)
    val state: SharedFlow<UiAccountState> = _state
    /**
     * Assigned from viewModelScope, which runs on the main dispatcher as LiveData.setValue
     * requires; a null server message becomes "".
     */
    val result = androidx.lifecycle.MutableLiveData<String>()

    fun getUpiPaymentOptionsList() {
        viewModelScope.launch {
            // Each request emits Loading first, then exactly one Success or Error.
            _state.emit(UiAccountState.Loading)
            upiCall({ apiService.getUpiPaymentOptions() }) { _state.emit(UiAccountState.Success(it)) }
        }
    }

    /** Uploads the screenshot files; the server's message is the thank-you dialog's text. */
    fun uploadUpiPaymentScreenshot(paths: List<String>) {
        viewModelScope.launch {
            // Each path becomes a multipart part named "images" with the file's name and an
            // image/jpeg type, whatever the file really holds.
            val parts = paths.map {
                val file = java.io.File(it)
                okhttp3.MultipartBody.Part.createFormData("images", file.name,
                    file.asRequestBody("image/jpeg".toMediaType()))
            }
            upiCall({ apiService.uploadUpiPaymentScreenshot(parts) }) { result.value = it.message ?: "" }
        }
    }

    /**
     * Follows the same rule as call(), but failures go to state as an Error with an empty title.
     */
    private suspend fun <T> upiCall(request: suspend () -> Response<T>, onSuccess: suspend (T) -> Unit) {
        try {
            val response = request()
            val body = response.body()
            if (response.isSuccessful && body != null) onSuccess(body)
            else _state.emit(UiAccountState.Error("", ErrorHandler.parseError(response).reason ?: "Something went wrong"))
        } catch (e: Exception) {
            _state.emit(UiAccountState.Error("", e.message ?: "Network error"))
        }
    }
}
