/*
 * Shows the referral code passed in the fragment arguments, with a Share button, all laid out in
 * code. Share opens the system chooser with a plain-text invitation holding the app name and the
 * code, then calls the Listener with the code. onCreateView reads the code through
 * requireArguments, so the sheet must be created through newInstance.
 */
package app.taltavan.ui.bottomsheet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.taltavan.R

/** Shows the user's referral code and shares it with an invitation. */
class ReferSheet : BaseBottomSheetFragment() {
    interface Listener {
        fun onChanged(url: String?)
    }

    private var listener: Listener? = null
    lateinit var shareBtn: Button

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // A missing code becomes an empty string rather than null, so the label and the invitation
        // still build.
        val code = requireArguments().getString(KEY_CODE).orEmpty()
        shareBtn = Button(context).apply {
            text = "Share"
            setOnClickListener {
                val text = "Join me on ${getString(R.string.app_name)} with my referral code $code"
                startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
                // Called as soon as the chooser starts, whether or not the user finishes sharing.
                listener?.onChanged(code)
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { text = "Refer a friend: both of you get a free call" })
            addView(TextView(context).apply { text = code; textSize = 22f })
            addView(shareBtn)
        }
    }

    companion object {
        private const val KEY_CODE = "referralCode"

        /**
         * Keeping the code in the arguments bundle lets it survive the fragment being recreated by
         * the system.
         */
        fun newInstance(referralCode: String): ReferSheet =
            ReferSheet().apply { arguments = Bundle().apply { putString(KEY_CODE, referralCode) } }
    }
}
