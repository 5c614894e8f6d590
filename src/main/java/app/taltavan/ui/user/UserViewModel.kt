package app.taltavan.ui.user

import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.taltavan.App
import app.taltavan.R
import app.taltavan.data.model.CountryModel
import app.taltavan.data.model.CountryModelResponseV2
import app.taltavan.data.model.InterestResponse
import app.taltavan.ui.bottomsheet.ResultList
import app.taltavan.ui.bottomsheet.UiEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.taltavan.data.model.LanguageResponse
import app.taltavan.data.model.User
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.taltavan.common.utils.apiCall
import retrofit2.Response

/**
 * Other users (search, profile, follow, "hi") and the user's own languages and interests, all on
 * the server.
 */
class UserViewModel : ViewModel() {
    /** What the language and interest sheet is told. */
    sealed class Event {
        data class InterestList(val list: ArrayList<InterestResponse>) : Event()
        data class LanguageList(val list: ArrayList<LanguageResponse>) : Event()
        object LanguageUpdated : Event()
        data class CountryList(val list: ArrayList<CountryModel>) : Event()
    }

    private val app = App.getInstance()
    private val apiService = app.component.apiService()

    // The screen may start collecting after an answer has come: the answers wait for it (replay).
    private val _event = MutableSharedFlow<Event>(replay = 8)
    val event: SharedFlow<Event> = _event

    private val _eventState = MutableSharedFlow<UserEvent>(replay = 8)
    val eventState: SharedFlow<UserEvent> = _eventState

    /** The searched user, null when no user has the id. */
    private val _userInfo = MutableSharedFlow<User?>(extraBufferCapacity = 8)
    val userInfoLiveData: SharedFlow<User?> = _userInfo

    /** The user UserDetailsActivity shows. */
    var userModel: User? = null

    /** All languages, as last loaded. */
    val saveLanguages = ArrayList<LanguageResponse>()
    private var homeLanguageViewExpanded = false

    fun isHomeLanguageViewExpanded() = homeLanguageViewExpanded

    fun setHomeLanguageViewExpanded(expanded: Boolean) {
        homeLanguageViewExpanded = expanded
    }

    fun getHomeSavedLanguages(): ArrayList<LanguageResponse> = saveLanguages

    fun getSearchedUserInfo(userId: Long) = viewModelScope.launch {
        val user = try {
            apiService.searchUser(userId).body()
        } catch (e: Exception) {
            null
        }
        _userInfo.emit(user)
    }

    fun getUserDetailsForStreamer(userId: Long) = request({ apiService.getUserProfile(userId) }, ::showUser)

    /** A chat that a hi answered first (the two requests may cross) is kept. */
    fun followUser(follow: Boolean, userId: Long) =
        request({ apiService.followUser(mapOf("userId" to userId, "follow" to follow)) }) {
            showUser(it.copy(chatId = it.chatId ?: userModel?.chatId))
        }

    /** Opens the chat with the user by saying hi; the user as last shown then shows the chat. */
    fun sendHiStreamerMessage(user: User) = request({ apiService.sendHi(mapOf("userId" to user.id)) }) {
        showUser((userModel ?: user).copy(chatId = it.chatId))
    }

    private fun showUser(user: User) {
        userModel = user
        _eventState.tryEmit(UserDetailsEvent(user))
    }

    /** Shows the loaded user on the screen, and errors as toasts, while the screen lives. */
    suspend fun observeUserEvents(activity: UserDetailsActivity) {
        eventState.collect {
            when (it) {
                is UserDetailsEvent -> activity.showUserdata(it.user)
                is ErrorEvent -> Toast.makeText(activity, it.error, Toast.LENGTH_SHORT).show()
                else -> Unit
            }
        }
    }

    fun getLanguageList() = request({ apiService.getLanguages() }) {
        saveLanguages.clear()
        saveLanguages.addAll(it)
        _event.tryEmit(Event.LanguageList(it))
        _allLanguageStateFlow.value = UiEvent.Success(ResultList(it))
        _eventState.tryEmit(LanguageListLoadedEvent(it))
    }

    fun getInterestList() = request({ apiService.getInterests() }) { _event.tryEmit(Event.InterestList(it)) }

    /**
     * Saves the user's language: languageId, or none (-1) to clear the saved one. Only a saved
     * language is reported back (LanguageUpdated).
     */
    fun updateRemoveStreamerLanguage(languageId: Int = -1) =
        request({ apiService.saveLanguages(mapOf("languageIds" to if (languageId == -1) emptyList() else listOf(languageId))) }) {
            if (languageId != -1) {
                _event.tryEmit(Event.LanguageUpdated)
                _eventState.tryEmit(LanguageUpdatedEvent)
            }
        }

    fun addInterest(id: Int) = request({ apiService.addInterest(mapOf("interestId" to id)) }) {}

    fun removeInterest(id: Int) = request({ apiService.removeInterest(mapOf("interestId" to id)) }) {}

    // ---- Streamers: the filter sheets' lists and state. ----

    val saveCountries = ArrayList<CountryModel>()
    val genderList = listOf("MALE", "FEMALE")
    var isCountryViewExpanded = false
    var isLanguageViewExpanded = false

    private val _allLanguageStateFlow = MutableStateFlow<UiEvent<ResultList<LanguageResponse>>>(UiEvent.Loading)
    val allLanguageStateFlow: StateFlow<UiEvent<ResultList<LanguageResponse>>> = _allLanguageStateFlow
    private val _allCountriesStateFlow = MutableStateFlow<UiEvent<ResultList<CountryModelResponseV2>>>(UiEvent.Loading)
    val allCountriesStateFlow: StateFlow<UiEvent<ResultList<CountryModelResponseV2>>> = _allCountriesStateFlow

    /** The countries for the filters: as a list (Event.CountryList) and as popular / all sections. */
    fun getCountryList() = request({ apiService.getCountries() }) {
        val countries = ArrayList(it)
        saveCountries.clear()
        saveCountries.addAll(countries)
        _event.tryEmit(Event.CountryList(countries))
        _allCountriesStateFlow.value = UiEvent.Success(ResultList(countrySections()))
    }

    /** The kept countries as the tabbed filter's sections: the popular ones and all of them. */
    fun countrySections() = arrayListOf(CountryModelResponseV2(null, saveCountries.filter { it.popular == true }, saveCountries))

    private fun <T> request(call: suspend () -> Response<T>, onSuccess: (T) -> Unit) = viewModelScope.launch {
        val result = apiCall(call)
        result.data?.let(onSuccess) ?: _eventState.emit(ErrorEvent(result.message ?: app.getString(R.string.error_unknown)))
    }
}
