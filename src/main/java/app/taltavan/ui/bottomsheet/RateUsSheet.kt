/*
 * Builds its layout in code: a five-star bar, a review field and a submit button, stacked
 * vertically. Submit posts the rating and the review text in the view's lifecycle scope. A thrown
 * error or an error response ends in a toast and keeps the sheet open. Success thanks the user,
 * calls the Listener with null and dismisses.
 */
package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.lifecycle.lifecycleScope
import app.taltavan.App
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.ErrorHandler
import kotlinx.coroutines.launch

/** Asks the user to rate the app; the rating goes to the server and the listener reloads the account. */
class RateUsSheet : BaseBottomSheetFragment() {
    interface Listener {
        fun onChanged(url: String?)
    }

    private var listener: Listener? = null
    lateinit var ratingBar: RatingBar
    lateinit var reviewField: EditText
    lateinit var submitBtn: Button

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // With stepSize 1f the rating is always whole, so toInt in submit drops nothing. An
        // untouched bar sends "0".
        ratingBar = RatingBar(context).apply { numStars = 5; stepSize = 1f }
        reviewField = EditText(context).apply { hint = "Tell us more" }
        submitBtn = Button(context).apply { text = "Submit"; setOnClickListener { submit() } }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // These values are pixels, not dp, so the padding looks smaller on denser screens.
            setPadding(48, 48, 48, 48)
            addView(ratingBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(reviewField)
            addView(submitBtn)
        }
    }

    private fun submit() {
        // Both values are sent as strings. For example, 4 stars gives "4", and an empty review is
        // sent as an empty string.
        val body = mapOf("rating" to ratingBar.rating.toInt().toString(), "review" to reviewField.text.toString())
        viewLifecycleOwner.lifecycleScope.launch {
            val response = runCatching { App.getInstance().component.apiService().rateApp(body) }
                .getOrElse { toast(it.message ?: ""); return@launch }
            if (response.isSuccessful) {
                toast("Thanks for your rating")
                // Null is passed because this sheet has no URL to report.
                listener?.onChanged(null)
                dismiss()
            } else toast(ErrorHandler.parseError(response).reason ?: "")
        }
    }

    companion object {
        fun newInstance(): RateUsSheet = RateUsSheet()
    }
}
