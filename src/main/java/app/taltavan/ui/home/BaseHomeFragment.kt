package app.taltavan.ui.home

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import app.taltavan.App
import app.taltavan.common.utils.extensions.toast
import com.google.android.material.snackbar.Snackbar

/**
 * The base of the home's tabs: the tab's @Inject fields are filled on attach, and it shows its
 * loading, errors and messages the same way.
 */
abstract class BaseHomeFragment : Fragment() {
    private var progress: Dialog? = null

    override fun onAttach(context: Context) {
        App.getInstance().component.inject(this)
        super.onAttach(context)
    }

    fun showProgressBar() {
        if (progress?.isShowing == true) return
        progress = Dialog(requireContext()).apply {
            setCancelable(false)
            setContentView(ProgressBar(context))
            show()
        }
    }

    fun hideProgressBar() {
        progress?.dismiss()
        progress = null
    }

    /** The tab has no list paging of its own: only the spinner stops. */
    fun stopLoadMoreForRv() = hideProgressBar()

    /** Nothing loaded yet: the error stays until the user retries. */
    fun showErrorState(message: String, retry: () -> Unit) {
        hideProgressBar()
        Snackbar.make(requireView(), message, Snackbar.LENGTH_INDEFINITE).setAction("Retry") { retry() }.show()
    }

    /** The loaded content stays; the error offers a retry. */
    fun showRetryError(message: String, retry: () -> Unit) {
        hideProgressBar()
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).setAction("Retry") { retry() }.show()
    }

    fun createToast(message: String) = toast(message)

    override fun onDestroyView() {
        hideProgressBar()
        super.onDestroyView()
    }
}
