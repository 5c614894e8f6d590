package app.taltavan.ui.themes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.taltavan.App
import app.taltavan.data.model.StreamerModel
import app.taltavan.service.ApiService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A tag's streamers for the themed screens, paged by App.pageSize: streamers holds all loaded
 * rows, state reports each load (ThemesLoaded) or failure (Error).
 */
class CombineThemeViewModel : ViewModel() {
    private val apiService: ApiService = App.getInstance().component.apiService()

    private val _streamers = MutableStateFlow<List<StreamerModel>>(emptyList())
    val streamers: StateFlow<List<StreamerModel>> = _streamers

    private val _state = MutableSharedFlow<ThemeState>(replay = 1)
    val state = _state.asSharedFlow()

    private var tagId: Int? = null
    private var page = 0
    private var lastPage = false
    private var loading = false

    /** Loads the next page of the tag's streamers; refresh (or another tag) starts from page 0. */
    fun fetchStreamersByTag(tagId: Int, refresh: Boolean) {
        if (refresh || tagId != this.tagId) {
            this.tagId = tagId
            page = 0
            lastPage = false
            loading = false
            _streamers.value = emptyList()
        }
        if (loading || lastPage) return
        loading = true
        viewModelScope.launch {
            try {
                val response = apiService.getStreamersByTag(tagId, page, App.pageSize)
                val list = response.body()
                if (!response.isSuccessful || list == null) {
                    _state.emit(Error("Error ${response.code()}"))
                } else if (tagId == this@CombineThemeViewModel.tagId) {
                    lastPage = list.size < App.pageSize
                    page++
                    _streamers.value = _streamers.value + list
                    _state.emit(ThemesLoaded(_streamers.value))
                }
            } catch (e: Exception) {
                Timber.e(e)
                _state.emit(Error(e.message ?: "Error"))
            } finally {
                loading = false
            }
        }
    }
}
