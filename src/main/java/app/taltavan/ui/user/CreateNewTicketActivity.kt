package app.taltavan.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.taltavan.StringRes
import app.taltavan.common.utils.extensions.toast
import app.taltavan.databinding.ActivityCreateNewTicketBinding
import app.taltavan.ui.login.BaseActivity
import app.taltavan.ui.user.games.Success
import app.taltavan.ui.user.games.TicketTopicsSuccess
import app.taltavan.ui.user.games.TicketsViewModel
import kotlinx.coroutines.launch

/** Raises a support ticket: a topic from the server's list, a description, send. */
class CreateNewTicketActivity : BaseActivity<ActivityCreateNewTicketBinding>() {

    private val viewModel: TicketsViewModel by viewModels()

    override fun inflateLayout(layoutInflater: LayoutInflater) = ActivityCreateNewTicketBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { viewModel.observeErrors(this@CreateNewTicketActivity) }
        lifecycleScope.launch {
            viewModel.ticketEvent.collect {
                when (it) {
                    is TicketTopicsSuccess -> binding.topicSpinner.adapter =
                        ArrayAdapter(this@CreateNewTicketActivity, android.R.layout.simple_spinner_dropdown_item, it.data)
                    is Success -> {
                        toast(it.data.message ?: getString(StringRes.ticket_raised))
                        // The list reloads on its next resume and shows the new ticket first.
                        TicketsActivity.refresh = true
                        finish()
                    }
                }
            }
        }
        viewModel.getTicketTopics()
        binding.sendBtn.setOnClickListener { send() }
    }

    private fun send() {
        val description = binding.descriptionEt.text.toString().trim()
        val topic = binding.topicSpinner.selectedItem as String?
        if (description.isEmpty() || topic == null) {
            binding.descriptionEt.error = getString(StringRes.ticket_description_required)
            return
        }
        viewModel.raiseTicket(topic, description)
    }
}
