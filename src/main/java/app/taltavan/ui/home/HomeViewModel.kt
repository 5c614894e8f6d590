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
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.Response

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

    private fun <T> request(call: suspend () -> Response<T>, onSuccess: (T) -> Unit) = viewModelScope.launch {
        val error = try {
            val response = call()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                onSuccess(body)
                return@launch
            }
            response.errorReason()
        } catch (e: Exception) {
            e.message ?: app.getString(R.string.error_unknown)
        }
        _uiEvent.emit(HomeUiEvent.Error(error))
    }
}

/** The reason the server gives for a refused request ({"reason": ...}), else the status. */
fun Response<*>.errorReason(): String = try {
    JsonParser.parseString(errorBody()?.string()).asJsonObject.get("reason").asString
} catch (e: Exception) {
    "HTTP ${code()}"
}
