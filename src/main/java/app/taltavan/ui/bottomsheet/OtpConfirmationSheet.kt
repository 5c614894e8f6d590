/*
 * A confirmation dialog whose message is chosen by channel and formatted with country2Digit.
 * Confirm dismisses the dialog and then runs onConfirm; cancel only dismisses.
 */
package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.taltavan.R
import app.taltavan.databinding.OtpConfirmationBinding

/** Asks before an OTP is sent by SMS or WhatsApp; onConfirm runs only on confirm. */
class OtpConfirmationSheet(
    private val isWhatsAppLogin: Boolean,
    private val country2Digit: String,
    private val onConfirm: () -> Unit
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OtpConfirmationBinding.inflate(inflater, container, false)
        val message = if (isWhatsAppLogin) R.string.otp_sent_whatsapp else R.string.otp_sent_to
        // Either message string receives country2Digit as its format argument.
        binding.tvMessage.text = getString(message, country2Digit)
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            dismiss()
            onConfirm()
        }
        return binding.root
    }
}
