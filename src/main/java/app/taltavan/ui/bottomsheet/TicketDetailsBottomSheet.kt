/*
 * Shows a read-only view of one ticket built entirely from fragment arguments. newInstance packs
 * the values into a Bundle under the companion's keys, and onViewCreated reads them back by the
 * same keys once onCreateView has inflated the binding. The picture is loaded with Glide only when
 * a media string is present, and the resolution row is hidden when it has no text. The id is
 * stored too, but onViewCreated does not read it.
 */
package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.taltavan.StringRes
import app.taltavan.databinding.TicketDetailsSheetBinding
import com.bumptech.glide.Glide

/** One ticket as raised: topic, date, description, its picture if any, status and the resolution. */
class TicketDetailsBottomSheet : BaseBottomSheetFragment() {

    /**
     * Assigned in onCreateView; any read before that throws, so onViewCreated depends on running
     * after it.
     */
    lateinit var binding: TicketDetailsSheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TicketDetailsSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        with(binding) {
            ticketTopic.text = args.getString(TOPIC)
            ticketCreatedAt.text = args.getString(CREATED_AT)
            ticketDescription.text = args.getString(DESCRIPTION)
            // orEmpty turns a missing MEDIA value into "", so one emptiness check covers both null
            // and empty; for example, "" hides the image view and skips the Glide load.
            val media = args.getString(MEDIA).orEmpty()
            ticketMedia.isVisible = media.isNotEmpty()
            if (media.isNotEmpty()) Glide.with(this@TicketDetailsBottomSheet).load(media).into(ticketMedia)
            // getBoolean returns false for a missing key, so a bundle without CLOSED shows the
            // open status.
            ticketStatus.setText(if (args.getBoolean(CLOSED)) StringRes.ticket_closed else StringRes.ticket_open)
            ticketResolution.text = args.getString(RESOLUTION)
            // A null or "" resolution hides the view, even though its text was set on the line
            // above.
            ticketResolution.isVisible = !args.getString(RESOLUTION).isNullOrEmpty()
        }
    }

    companion object {
        private const val ID = "id"
        private const val TOPIC = "topic"
        private const val DESCRIPTION = "description"
        private const val MEDIA = "media"
        private const val RESOLUTION = "resolution"
        private const val CLOSED = "closed"
        private const val CREATED_AT = "createdAt"

        /**
         * The values go into arguments rather than fields so the system can rebuild the fragment
         * with them after recreation.
         */
        fun newInstance(
            id: Long, topic: String, description: String, media: String, resolution: String,
            closed: Boolean, createdAt: String
        ) = TicketDetailsBottomSheet().apply {
            arguments = Bundle().apply {
                putLong(ID, id)
                putString(TOPIC, topic)
                putString(DESCRIPTION, description)
                putString(MEDIA, media)
                putString(RESOLUTION, resolution)
                putBoolean(CLOSED, closed)
                putString(CREATED_AT, createdAt)
            }
        }
    }
}
