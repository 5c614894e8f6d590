package app.taltavan.ui.misc

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.taltavan.App
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.hideLoadingDialog
import app.taltavan.ui.home.HomeUiEvent
import app.taltavan.common.utils.errorReason
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The settings screen's event sink: the user's details (loaded or as a change left them) set the
 * boxes and switches, errors show as toasts, a sign-out clears the local data.
 */
suspend fun SettingsActivity.collectEvents() = coroutineScope {
    launch {
        homeViewModel.detailsState.filterNotNull().collect { metadata ->
            val user = metadata.user ?: return@collect
            setCheckBoxValues(user)
            showAgeStatus(user.showAge)
            showCityStatus(user.showCity)
            showSearchOption(user.taltavanAdmin)
        }
    }
    launch {
        homeViewModel.uiEvent.collect {
            when (it) {
                is HomeUiEvent.Error -> toast(it.message)
                HomeUiEvent.SignedOut -> clearDb()
                else -> Unit
            }
        }
    }
}

/** Uploads the log file at path to the server, then closes the loading dialog. */
fun realUploadLog(activity: Activity, path: String) {
    (activity as LifecycleOwner).lifecycleScope.launch {
        val file = File(path)
        val message = try {
            val response = App.getInstance().component.apiService()
                .uploadLog(mapOf("fileName" to file.name, "content" to file.readText()))
            if (response.isSuccessful) "Logs uploaded" else response.errorReason()
        } catch (e: Exception) {
            e.message ?: "Upload failed"
        }
        hideLoadingDialog()
        activity.toast(message)
    }
}
