package app.taltavan.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.App
import app.taltavan.IdResources
import app.taltavan.LayoutIds
import app.taltavan.adapters.TopUpAdapter
import app.taltavan.data.model.TopUpModel
import app.taltavan.ui.payment.PaymentDetailsActivity
import com.google.gson.Gson
import kotlinx.coroutines.launch

/**
 * The recharge prompt the call and streamer screens open when the balance is short: the message,
 * the top-up plans the server offers this user, and a pay button that opens PaymentDetailsActivity
 * with the chosen plan. dismissCallback runs when the dialog goes, confirmCallback when a plan is
 * taken to payment, cancelCallback when the payment screen comes back (the caller reloads its
 * balance). forGames asks for the game-wallet plans; with directClick a tap on a plan pays at once.
 */
class RechargeDialog(
    private val msg: String = "",
    private val source: String = "",
    private val dismissCallback: () -> Unit = {},
    private val cancelCallback: () -> Unit = {},
    private val confirmCallback: () -> Unit = {},
    private val forGames: Boolean = false,
    private val directClick: Boolean = false,
) : DialogFragment() {

    var plans: List<TopUpModel> = emptyList()
        private set
    private var selected: TopUpModel? = null

    private val paymentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        cancelCallback()
        if (it.resultCode == Activity.RESULT_OK) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.dialog_recharge, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(IdResources.rechargeMessage).text = msg
        view.findViewById<Button>(IdResources.rechargePay).setOnClickListener { selected?.let(::pay) }
        loadPlans(view)
    }

    override fun onResume() {
        super.onResume()
        // A coupon's payment screen opened on top of this prompt replaces it.
        if (fromPaymentDetailsActivity) {
            fromPaymentDetailsActivity = false
            dismissAllowingStateLoss()
        }
    }

    private fun loadPlans(view: View) = viewLifecycleOwner.lifecycleScope.launch {
        val progress = view.findViewById<ProgressBar>(IdResources.rechargeProgress)
        val list = view.findViewById<RecyclerView>(IdResources.rechargePlans)
        progress.visibility = View.VISIBLE
        val answer = runCatching { App.getInstance().component.apiService().getTopUpPlans(forGames) }.getOrNull()
        progress.visibility = View.GONE
        plans = answer?.body().orEmpty()
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = TopUpAdapter(plans, forGames, directClick) { plan ->
            selected = plan
            if (directClick) pay(plan)
        }
    }

    private fun pay(plan: TopUpModel) {
        confirmCallback()
        val intent = Intent(requireContext(), PaymentDetailsActivity::class.java)
            .putExtra("plan", Gson().toJson(plan))
            .putExtra("topUpId", plan.id)
            .putExtra("FOR_GAMES", forGames)
            .putExtra("TRIGGER_SOURCE", source)
        paymentLauncher.launch(intent)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback()
    }

    companion object {
        private var fromPaymentDetailsActivity = false

        @JvmStatic
        fun setFromPaymentDetailsActivity(value: Boolean) {
            fromPaymentDetailsActivity = value
        }
    }
}
