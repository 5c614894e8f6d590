package app.taltavan.ui.bottomsheet

/** A list load's state for the filter sheets. */
sealed class UiEvent<out T> {
    data class Error(val error: String) : UiEvent<Nothing>()
    object Loading : UiEvent<Nothing>()
    data class Success<T>(val data: T?) : UiEvent<T>()
    data class Failed<T>(val data: T?) : UiEvent<T>()
}

/** A loaded list, as result. */
data class ResultList<T>(val result: ArrayList<T>)
