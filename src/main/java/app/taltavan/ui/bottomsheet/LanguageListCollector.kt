/*
 * Handles user events for the language selection sheet. When saved languages load, it rebuilds the
 * view model's saveLanguages list and hands it to the sheet. When an error arrives, it shows the
 * error as a toast and logs it.
 */
package app.taltavan.ui.bottomsheet

import android.widget.Toast
import app.taltavan.data.model.LanguageResponse
import app.taltavan.ui.user.ErrorEvent
import app.taltavan.ui.user.SaveLanguagesLoadedEvent
import app.taltavan.ui.user.UserEvent
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class LanguageListCollector(
    private val owner: LanguageSelectionBottomSheet,
) : FlowCollector<UserEvent> {
    override suspend fun emit(value: UserEvent) {
        if (value is SaveLanguagesLoadedEvent) {
            owner.viewModel.saveLanguages.clear()
            if (owner.viewModel.saveLanguages.isEmpty()) {
                // Each load first clears the list, then puts a synthetic "All" entry ahead of the
                // loaded languages. The list passed to setUpLanguageList therefore has data.size +
                // 1 entries, so three loaded languages give four.
                owner.viewModel.saveLanguages.add(
                    LanguageResponse(
                        "",
                        "",
                        false,
                        -2,
                        -2,
                        "All",
                        "",
                        "",
                        "",
                        true
                    )
                )
                owner.viewModel.saveLanguages.addAll(value.data)
                owner.setUpLanguageList(owner.viewModel.saveLanguages)
            }
        } else if (value is ErrorEvent) {
            val error = value.error
            // The empty-string prefix turns the error into text, even when it is not a String.
            Toast.makeText(owner.requireContext(), "" + error, Toast.LENGTH_SHORT).show()
            Timber.e("Error: $error")
        }
    }
}
