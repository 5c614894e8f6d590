package app.taltavan.ui.user.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.taltavan.App
import app.taltavan.common.utils.errorReason
import app.taltavan.data.model.MyRaisedTickets
import app.taltavan.common.utils.extensions.toast
import app.taltavan.ui.user.TicketsActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * The user's support tickets: the raised ones page by page (App.pageSize a page), the one a
 * notification names, the topics and raising a new one.
 */
class TicketsViewModel : ViewModel() {
    private val apiService = App.getInstance().component.apiService()

    var lastPage = false
    var loading = false
    var page = 0
    val ticketList = ArrayList<MyRaisedTickets>()

    private val pages = MutableSharedFlow<List<MyRaisedTickets>>(extraBufferCapacity = 16)
    private val opened = MutableSharedFlow<MyRaisedTickets>(extraBufferCapacity = 4)
    private val errors = MutableSharedFlow<String>(extraBufferCapacity = 4)
    private val _ticketEvent = MutableSharedFlow<TicketResult>(replay = 1)
    val ticketEvent: SharedFlow<TicketResult> = _ticketEvent

    /** The ticket a notification opened the screen for (-1: none): its details are shown once loaded. */
    var notificationTicketId: Long = -1
        set(value) {
            field = value
            if (value != -1L) loadTicket(value)
        }

    fun getMyRaisedTickets() {
        loading = true
        viewModelScope.launch {
            val response = runCatching { apiService.getMyRaisedTickets(page, App.pageSize) }.getOrNull()
            val list = response?.body()
            if (response?.isSuccessful == true && list != null) {
                page++
                lastPage = list.size < App.pageSize
                ticketList.addAll(list)
                pages.emit(list)
            } else {
                errors.emit(reason(response))
            }
            loading = false
        }
    }

    private fun loadTicket(id: Long) = viewModelScope.launch {
        val response = runCatching { apiService.getTicketDetails(id) }.getOrNull()
        val ticket = response?.body()
        if (response?.isSuccessful == true && ticket != null) {
            notificationTicketId = -1
            opened.emit(ticket)
        } else errors.emit(reason(response))
    }

    fun getTicketTopics() = viewModelScope.launch {
        val response = runCatching { apiService.getTicketTopics() }.getOrNull()
        response?.body()?.let { _ticketEvent.emit(TicketTopicsSuccess(it)) } ?: errors.emit(reason(response))
    }

    /** Raises a ticket: Success (the server's answer) comes as a ticket event. */
    fun raiseTicket(topic: String, description: String) = viewModelScope.launch {
        val response = runCatching {
            apiService.raiseTicket(mapOf("topic" to topic, "description" to description, "media" to ""))
        }.getOrNull()
        val answer = response?.body()
        if (response?.isSuccessful == true && answer != null && answer.status) _ticketEvent.emit(Success(answer))
        else errors.emit(answer?.message ?: reason(response))
    }

    /** The errors as toasts on the screen that collects them. */
    suspend fun observeErrors(activity: android.app.Activity) {
        errors.collect { activity.toast(it) }
    }

    /** Shows what this model loads on the tickets screen: pages into the list, the notified ticket's details, errors. */
    suspend fun observeTicketEvents(activity: TicketsActivity): Unit = coroutineScope {
        launch { pages.collect { activity.adapter?.addItems(it) } }
        launch { opened.collect { activity.openTicketDetailsSheet(it) } }
        observeErrors(activity)
    }

    private fun reason(response: Response<*>?): String =
        response?.errorReason()
            ?: App.getInstance().getString(app.taltavan.StringRes.error_unknown)
}
