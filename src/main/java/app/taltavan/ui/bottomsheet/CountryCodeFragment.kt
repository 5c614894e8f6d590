/*
 * Shows a number field in a bottom sheet and posts the trimmed number, with the selected country
 * code, to the server's listener-application call. onViewCreated starts loading the country code
 * in the view's lifecycle scope and wires up the submit button. Only a successful response reaches
 * the Listener, which gets the number before the sheet closes. A thrown error or an error response
 * ends in a toast and leaves the sheet open.
 */
package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.taltavan.App
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.CountryModel
import app.taltavan.data.model.ErrorHandler
import app.taltavan.databinding.ListenerNumberSheetBinding
import app.taltavan.db.LocalDB
import kotlinx.coroutines.launch

/**
 * Takes the number (with its country code) under which the user applies to become a listener;
 * the listener then reloads the account. Also the sheets' one Listener shape (a value chosen).
 */
class CountryCodeFragment : BaseBottomSheetFragment() {
    interface Listener {
        fun onChanged(number: String?)
    }

    lateinit var binding: ListenerNumberSheetBinding
    var countryModel: CountryModel? = null
    /**
     * Read when submit is tapped and sent as the countryCode field, so whatever value is set by
     * then is what the server gets.
     */
    var selectedCountryCode: String = ""
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /** The country preselected in the sheet (the user's own); null leaves the IP's country. */
    fun updateCountryModelData(model: CountryModel?) {
        countryModel = model
    }

    fun getRoomDB(): LocalDB = App.getInstance().component.localDB()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListenerNumberSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the view's lifecycle scope, so the load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { loadCountryCode() }
        binding.btnSubmit.setOnClickListener { submit() }
    }

    private fun submit() {
        // Trimmed once, so the same string goes to the server and to the listener.
        val number = binding.etNumber.text.toString().trim()
        val body = mapOf("mobile" to number, "countryCode" to selectedCountryCode)
        viewLifecycleOwner.lifecycleScope.launch {
            // A thrown error, such as a network failure, is caught here. Its message (or nothing)
            // is toasted, and the coroutine returns without calling the listener.
            val response = runCatching { App.getInstance().component.apiService().applyAsListener(body) }
                .getOrElse { toast(it.message ?: ""); return@launch }
            if (response.isSuccessful) {
                // The listener is told before dismiss runs.
                listener?.onChanged(number)
                dismiss()
            } else toast(ErrorHandler.parseError(response).reason ?: "")
        }
    }

    companion object {
        fun newInstance(): CountryCodeFragment = CountryCodeFragment()
    }
}
