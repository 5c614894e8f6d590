package app.taltavan.ui.bottomsheet

import android.view.View

class ReasonSelectedAction(
    private val owner: DeleteAccountBottomSheet,
) : () -> Unit {
    /**
     * Marks that a reason was chosen and hides acivDeleteAccount.
     */
    override fun invoke() {
        owner.reasonSelected = true
        owner.binding.acivDeleteAccount.visibility = View.GONE
    }
}
