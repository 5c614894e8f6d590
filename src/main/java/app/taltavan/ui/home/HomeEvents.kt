package app.taltavan.ui.home

/** What the account screens show while their data loads. */
sealed class UiAccountState {
    object Loading : UiAccountState()
    object OnSwipeRefresh : UiAccountState()
    data class Success<T>(val data: T) : UiAccountState()
    data class Error(val title: String, val message: String) : UiAccountState()
    object UnAuthorise : UiAccountState()
}

/** What a language change asks of the home. */
enum class LangEvent { CHANGE_LANG, REFRESH, FALSE }

/** Actions a list screen asks of its view model. */
enum class AdapterConstants { EXPAND, RETRY }
