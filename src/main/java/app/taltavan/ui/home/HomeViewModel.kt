package app.taltavan.ui.home

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.Metadata
import app.taltavan.ui.SplashActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.taltavan.common.utils.apiCall
import retrofit2.Response
import android.content.Context
import app.taltavan.data.model.Balance
import com.google.gson.Gson
import app.taltavan.data.model.FilterSelection
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.StreamerStatusModel
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/** What the home's screens are told besides the loaded details. */
sealed class HomeUiEvent {
    data class Error(val message: String) : HomeUiEvent()
    /** The session ended (sign-out or a deleted account): local data goes, the login comes back. */
    object SignedOut : HomeUiEvent()
}

/**
 * The home's view model: the logged-in user's details (with balance) and the settings the user
 * changes, each saved on the server, whose answer is the user's new details.
 */
class HomeViewModel : ViewModel() {
    private val app = App.getInstance()
    private val apiService = app.component.apiService()

    private val _detailsState = MutableStateFlow<Metadata?>(null)
    val detailsState: StateFlow<Metadata?> = _detailsState

    private val _uiEvent = MutableSharedFlow<HomeUiEvent>(extraBufferCapacity = 8)
    val uiEvent: SharedFlow<HomeUiEvent> = _uiEvent

    fun getUserDetails() = request({ apiService.getUserDetails() }, ::showDetails)

    private fun showDetails(metadata: Metadata) {
        metadata.user?.let { SharedPref.setBoolean(app, "IS_ADMIN", it.taltavanAdmin) }
        saveCallFlags(metadata)
        _detailsState.value = metadata
    }

    /** online true: the user takes calls; false: do not disturb. */
    fun goOnlineOrOffline(online: Boolean) = setting("online", online)

    fun setRandomCall(enabled: Boolean) = setting("randomCalls", enabled)

    fun noCallsDuringLivestream(enabled: Boolean) = setting("noCallsDuringLivestream", enabled)

    fun onlyPremiumUserCall(isChecked: Boolean) = setting("onlyPremiumUsers", isChecked)

    fun setVoiceCallCheckBox(enabled: Boolean) = setting("audioCalls", enabled)

    fun showAndHideAge(show: Boolean) = setting("showAge", show)

    fun showAndHideMyCity(show: Boolean) = setting("showCity", show)

    private fun setting(name: String, value: Boolean) =
        request({ apiService.updateSetting(mapOf("name" to name, "value" to value)) }, ::showDetails)

    /** Reloads the details and keeps the user's languages (USER_LANGUAGES) for the call sheets. */
    fun updateLanguageList() = request({ apiService.getUserDetails() }) { metadata ->
        val languages = metadata.user?.languages?.map { it.language }?.toSet() ?: emptySet()
        SharedPref.setStrings(app, "USER_LANGUAGES", languages)
        showDetails(metadata)
    }

    fun deleteAccount() = request({ apiService.deleteAccount() }) { endSession() }

    /** Ends the session on the server, then opens the app's start (the login) in a new task. */
    fun signOut(activity: Activity) = request({ apiService.logout() }) {
        endSession()
        activity.startActivity(
            Intent(activity, SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    private fun endSession() {
        SharedPref.clear(app)
        _uiEvent.tryEmit(HomeUiEvent.SignedOut)
    }

    // ---- Streamers: the paged lists, their status polling, search, the filter and VIP. ----

    private val streamerApi get() = apiService

    var lat = 0f
    var lon = 0f

    /** The filter sheets' choice, applied to every list's next load. */
    var filterSelection: FilterSelection? = savedFilter(app)

    /** Each loaded page of the streamer lists. */
    private val _streamerPages = MutableSharedFlow<List<StreamerModel>>(extraBufferCapacity = 8)
    val streamerPages: SharedFlow<List<StreamerModel>> = _streamerPages

    /** The balance of the last loaded details (null until they load: the call rules let it pass). */
    val balance: Balance? get() = detailsState.value?.balance
    val balanceState: Flow<Balance?> = detailsState.map { it?.balance }

    /** The call rules' flags from the user details: VIP, first recharge done, country, the user's languages. */
    private fun saveCallFlags(metadata: Metadata) {
        val user = metadata.user ?: return
        SharedPref.setBoolean(app, "IS_VIP", user.vip)
        SharedPref.setBoolean(app, "FIRST_RECHARGE_DONE", user.firstRechargeDone)
        SharedPref.setBoolean(app, "USER_IS_INDIAN", user.country?.code2Digit == "IN")
        SharedPref.setStrings(app, "USER_LANGUAGES", user.languages.orEmpty().map { it.language }.toSet())
    }

    /** VIP from the user details (pref IS_VIP), the one source the lists and calls read. */
    fun isVip(): Boolean = SharedPref.getBoolean(App.getInstance(), "IS_VIP")

    var pageLowRateStreamer = 0
    var lastPageLowRateStreamer = false
    var loadingLowRateStreamer = false
    val lowRateStreamerList = ArrayList<StreamerModel>()

    var pageMyLanguageStreamer = 0
    var lastPageMyLanguageStreamer = false
    var loadingMyLanguageStreamer = false
    val myLanguageStreamerList = ArrayList<StreamerModel>()

    var pagePremiumStreamer = 0
    var lastPagePremiumStreamer = false
    var loadingPremiumStreamer = false
    val premiumStreamerList = ArrayList<StreamerModel>()

    var pagePremiumStreamerForYou = 0
    var lastPagePremiumStreamerForYou = false
    var loadingPremiumStreamerForYou = false
    val premiumStreamerListForYou = ArrayList<StreamerModel>()

    /** Loads one page of a list kind; done gets the rows' count, or -1 on failure. */
    private fun loadStreamers(kind: String, page: Int, into: ArrayList<StreamerModel>, done: (Int) -> Unit) {
        val f = filterSelection
        viewModelScope.launch {
            try {
                val response = streamerApi.getStreamers(kind, page, App.pageSize, f?.currentSelectedLanguageId,
                    f?.currentSelectedFilterType, f?.currentSelectedGender, f?.currentSelectedCountry)
                val rows = response.body()
                if (response.isSuccessful && rows != null) {
                    into.addAll(rows)
                    done(rows.size)
                    _streamerPages.emit(rows)
                } else done(-1)
            } catch (e: Exception) {
                Timber.e(e)
                done(-1)
            }
        }
    }

    fun getLowRateStreamerList(refresh: Boolean) {
        if (loadingLowRateStreamer || lastPageLowRateStreamer) return
        loadingLowRateStreamer = true
        loadStreamers("LOW_RATES", pageLowRateStreamer, lowRateStreamerList) { n ->
            loadingLowRateStreamer = false
            if (n >= 0) { pageLowRateStreamer++; lastPageLowRateStreamer = n < App.pageSize }
        }
    }

    fun getMyLanguageStreamerList(refresh: Boolean) {
        if (loadingMyLanguageStreamer || lastPageMyLanguageStreamer) return
        loadingMyLanguageStreamer = true
        loadStreamers("MY_LANGUAGES", pageMyLanguageStreamer, myLanguageStreamerList) { n ->
            loadingMyLanguageStreamer = false
            if (n >= 0) { pageMyLanguageStreamer++; lastPageMyLanguageStreamer = n < App.pageSize }
        }
    }

    fun getPremiumStreamerList(refresh: Boolean) {
        if (loadingPremiumStreamer || lastPagePremiumStreamer) return
        loadingPremiumStreamer = true
        loadStreamers("PREMIUM", pagePremiumStreamer, premiumStreamerList) { n ->
            loadingPremiumStreamer = false
            if (n >= 0) { pagePremiumStreamer++; lastPagePremiumStreamer = n < App.pageSize }
        }
    }

    fun getPremiumStreamerListForYou(refresh: Boolean) {
        if (loadingPremiumStreamerForYou || lastPagePremiumStreamerForYou) return
        loadingPremiumStreamerForYou = true
        loadStreamers("PREMIUM_FOR_YOU", pagePremiumStreamerForYou, premiumStreamerListForYou) { n ->
            loadingPremiumStreamerForYou = false
            if (n >= 0) { pagePremiumStreamerForYou++; lastPagePremiumStreamerForYou = n < App.pageSize }
        }
    }

    /** Polls the busy / online state of the listed streamers every STATUS_POLL_MS while collected. */
    val streamerStatusPoller = StreamerStatusPoller()

    inner class StreamerStatusPoller {
        fun start(activity: Activity): Flow<ArrayList<StreamerStatusModel>> = flow {
            while (!activity.isFinishing) {
                delay(STATUS_POLL_MS)
                val ids = (lowRateStreamerList + myLanguageStreamerList + premiumStreamerList + premiumStreamerListForYou)
                    .map { it.id }.distinct()
                if (ids.isEmpty()) continue
                try {
                    streamerApi.getStreamersStatus(mapOf("streamerIds" to ids)).body()?.let { emit(it) }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    private val searchQuery = MutableStateFlow("")
    private val _eventFlow = MutableSharedFlow<ArrayList<StreamerModel>>(extraBufferCapacity = 4)
    /** The search results, one list per query. */
    val eventFlow: SharedFlow<ArrayList<StreamerModel>> = _eventFlow

    fun setSearchQuery(query: String) {
        searchQuery.value = query.trim()
    }

    /** Searches each query once typing pauses; an empty query clears the results. */
    @OptIn(FlowPreview::class)
    fun observeSearchQuery() {
        viewModelScope.launch {
            searchQuery.debounce(SEARCH_DEBOUNCE_MS).collectLatest { query ->
                if (query.isEmpty()) {
                    _eventFlow.emit(ArrayList())
                    return@collectLatest
                }
                try {
                    streamerApi.searchStreamers(query).body()?.let { _eventFlow.emit(it) }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    companion object {
        const val STATUS_POLL_MS = 10_000L
        const val SEARCH_DEBOUNCE_MS = 300L
        private const val FILTER_KEY = "STREAMER_FILTER"

        /** The filter sheets' kept choice (null when none is set). */
        fun savedFilter(context: Context): FilterSelection? =
            SharedPref.getString(context, FILTER_KEY)?.let { Gson().fromJson(it, FilterSelection::class.java) }

        fun saveFilter(context: Context, selection: FilterSelection) {
            val none = selection == FilterSelection(null, null, null, null)
            SharedPref.setString(context, FILTER_KEY, if (none) null else Gson().toJson(selection))
        }
    }

    private fun <T> request(call: suspend () -> Response<T>, onSuccess: (T) -> Unit) = viewModelScope.launch {
        val result = apiCall(call)
        result.data?.let(onSuccess) ?: _uiEvent.emit(HomeUiEvent.Error(result.message ?: app.getString(R.string.error_unknown)))
    }
}

