/*
 * Shows a bottom sheet built in code with the user's name and id, their balance, and a Settings
 * row that opens SettingsActivity and closes the sheet. The details load in the fragment's
 * lifecycleScope after the view is returned, so both labels stay blank until the request ends.
 */
package app.taltavan.ui.bottomsheet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.taltavan.App
import app.taltavan.ui.misc.SettingsActivity
import kotlinx.coroutines.launch

/** The account from the themed screens: who is logged in, the balance, and the settings. */
class AccountBottomSheet : BaseBottomSheetFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val name = TextView(requireContext())
        val balance = TextView(requireContext())
        val view = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(name)
            addView(balance)
            addView(TextView(context).apply {
                text = "Settings"
                setPadding(0, 32, 0, 32)
                setOnClickListener { startActivity(Intent(context, SettingsActivity::class.java)); dismiss() }
            })
        }
        lifecycleScope.launch {
            // An exception or a null body ends the coroutine early and leaves both labels empty.
            val metadata = try {
                App.getInstance().component.apiService().getUserDetails().body()
            } catch (e: Exception) {
                null
            } ?: return@launch
            name.text = "${metadata.user?.name ?: ""} (${metadata.user?.id ?: ""})"
            // The sign comes from App.talktimeCurrencySign, which SplashActivity sets and which is
            // empty when the config had none.
            balance.text = "${App.talktimeCurrencySign} ${metadata.balance.balance}"
        }
        return view
    }

    companion object {
        fun newInstance() = AccountBottomSheet()
    }
}
