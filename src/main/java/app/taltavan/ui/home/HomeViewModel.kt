package app.taltavan.ui.home

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.taltavan.App
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.Balance
import app.taltavan.data.model.FilterSelection
import app.taltavan.data.model.Metadata
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.StreamerStatusModel
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeViewModel : ViewModel() {
    // (users' base members come here; until then, the balance the streamer screens read)
    var balance: Balance? = null
    private val _balanceState = MutableStateFlow<Balance?>(null)
    val balanceState: StateFlow<Balance?> = _balanceState
    private val _detailsState = MutableStateFlow<Metadata?>(null)
    val detailsState: StateFlow<Metadata?> = _detailsState

    fun getUserDetails() {
        viewModelScope.launch {
            try {
                val details = App.getInstance().component.apiService().getUserDetails().body() ?: return@launch
                balance = details.balance
                _balanceState.value = details.balance
                _detailsState.value = details
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    // ---- Streamers: the paged lists, their status polling, search, the filter and VIP. ----

    private val streamerApi get() = App.getInstance().component.apiService()

    var lat = 0f
    var lon = 0f

    /** The filter sheets' choice, applied to every list's next load. */
    var filterSelection: FilterSelection? = null

    /** Each loaded page of the lists. */
    private val _uiEvent = MutableSharedFlow<List<StreamerModel>>(extraBufferCapacity = 8)
    val uiEvent: SharedFlow<List<StreamerModel>> = _uiEvent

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
                    _uiEvent.emit(rows)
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
                    streamerApi.getStreamersStatus(ids).body()?.let { emit(it) }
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
    }
}
