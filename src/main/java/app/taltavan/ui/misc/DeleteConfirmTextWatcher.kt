/*
 * Enables the delete-account dialog's button only while its field holds exactly DELETE, rechecked
 * after every edit.
 */
package app.taltavan.ui.misc

import android.text.Editable
import android.text.TextWatcher
import app.taltavan.databinding.DialogDeleteAccountBinding

/** The delete button works only once the user has typed DELETE. */
class DeleteConfirmTextWatcher(private val binding: DialogDeleteAccountBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // The match is exact and case-sensitive, so "delete" or "DELETE " leaves the button off.
        binding.deleteButton.isEnabled = s.toString() == "DELETE"
    }
}
