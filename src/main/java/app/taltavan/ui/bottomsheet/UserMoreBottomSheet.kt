/*
 * A sheet built in code shows the user's name and a Block row. Tapping the row sends a block
 * request for that user, toasts the outcome and closes the sheet. The user comes in through the
 * constructor.
 */
package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.taltavan.App
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.User
import app.taltavan.common.utils.errorReason
import kotlinx.coroutines.launch

/** More about a user on their profile: block them (they then show in the block list). */
class UserMoreBottomSheet(private val user: User?) : BaseBottomSheetFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(TextView(context).apply { text = user?.name })
            addView(TextView(context).apply {
                text = "Block"
                setPadding(0, 32, 0, 32)
                setOnClickListener { block() }
            })
        }

    private fun block() {
        // With no user, the sheet closes without sending a request.
        val user = user ?: return dismiss()
        lifecycleScope.launch {
            // The message is the success text, the server's error reason, or the exception message
            // (or "" when there is none); the sheet dismisses in every case.
            val message = try {
                val response = App.getInstance().component.apiService()
                    .blockUser(mapOf("userId" to user.id, "block" to true))
                if (response.isSuccessful) "${user.name} blocked" else response.errorReason()
            } catch (e: Exception) {
                e.message ?: ""
            }
            // The context is null if the fragment detached while the request ran; in that case no
            // toast is shown.
            context?.toast(message)
            dismiss()
        }
    }
}
