/*
 * Sends each server request through call, which launches in viewModelScope, unwraps the response
 * with apiCall and then either runs a success step or emits an error message. Lasting state sits
 * in state flows: the streamers list, the current stream and whether it has ended. One-off results
 * and errors go through shared flows. Accepting, joining and muting reload the stream afterwards,
 * so liveStream follows the server.
 */
package app.taltavan.ui.livestreaming

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.taltavan.App
import app.taltavan.common.utils.apiCall
import app.taltavan.data.model.CohostRequestModel
import app.taltavan.data.model.LiveStreamModel
import app.taltavan.data.model.SuccessModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * A live stream's server side: the running streams, the host's own stream (going live, ending),
 * co-host requests answered and joined, participants muted; results come as events.
 */
class LiveStreamViewModel : ViewModel() {
    private val apiService = App.getInstance().component.apiService()

    private val _liveStreamersState = MutableStateFlow<LiveStreamersListState?>(null)
    val liveStreamersState = _liveStreamersState.asStateFlow()

    private val _liveStream = MutableStateFlow<LiveStreamModel?>(null)
    val liveStream = _liveStream.asStateFlow()

    /**
     * No replay, so an event emitted while nothing collects is lost; the buffer lets up to eight
     * wait for slow collectors before emit suspends.
     */
    private val _event = MutableSharedFlow<LiveStreamEvent>(extraBufferCapacity = 8)
    val event = _event.asSharedFlow()

    private val _error = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val error = _error.asSharedFlow()

    /**
     * Only ever set to true, and only by a successful end call.
     */
    private val _ended = MutableStateFlow(false)
    val ended = _ended.asStateFlow()

    fun getLiveStreamers() = call({ apiService.getLiveStreamers() }) { _liveStreamersState.value = LiveStreamersListSuccess(it) }

    fun startLiveStream() = call({ apiService.startLiveStream() }) { _liveStream.value = it }

    /** The stream as it is now (participants, muted ones). */
    fun loadLiveStream(livestreamId: Long) = call({ apiService.getLiveStream(livestreamId) }) { _liveStream.value = it }

    fun endLiveStream() {
        // With no stream started or loaded, ending does nothing and no request is sent.
        val id = _liveStream.value?.id ?: return
        call({ apiService.endLiveStream(id) }) { _ended.value = true }
    }

    fun acceptCohostRequest(model: CohostRequestModel, position: Int) = call({ apiService.acceptCohostRequest(model.cohostId) }) {
        _event.emit(CohostRequestAcceptedSuccess(it, position))
        // The stream is reloaded after the event, so the participants shown follow the server.
        loadLiveStream(model.livestreamId)
    }

    fun rejectCohostRequest(model: CohostRequestModel, position: Int) =
        call({ apiService.rejectCohostRequest(model.cohostId) }) { _event.emit(CohostRequestRejectedSuccess(it, position)) }

    /** A viewer whose request was accepted joins the stream as co-host. */
    fun joinCohost(livestreamId: Long, position: Int) = call({ apiService.joinAsCohost(livestreamId) }) {
        _event.emit(CohostJoinedSuccess(it, position))
        loadLiveStream(livestreamId)
    }

    fun muteUnMuteUser(userId: Long, mute: Boolean) {
        // Muting needs the current stream's id; with no stream loaded the call is skipped without
        // an error.
        val id = _liveStream.value?.id ?: return
        call({ apiService.muteUnMuteUser(id, userId, mute) }) {
            _event.emit(UserMuteUnMuteSuccess(it))
            loadLiveStream(id)
        }
    }

    private fun <T> call(request: suspend () -> Response<T>, onSuccess: suspend (T) -> Unit) = viewModelScope.launch {
        val result = apiCall(request)
        val body = result.data
        // A body counts as success when it is present and either is not a SuccessModel or has
        // status true; a SuccessModel with status false and message "x" emits "x" as the error.
        if (body != null && (body !is SuccessModel || body.status)) onSuccess(body)
        else _error.emit(
            (body as? SuccessModel)?.message ?: result.message
                ?: App.getInstance().getString(app.taltavan.StringRes.error_unknown)
        )
    }
}
