package app.taltavan.adapters

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.taltavan.R
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.data.model.StreamerModel
import app.taltavan.databinding.ItemStreamerBinding
import com.bumptech.glide.Glide

/** Streamer rows are the same streamer when their ids match. */
object StreamerDiff : DiffUtil.ItemCallback<StreamerModel>() {
    override fun areItemsTheSame(oldItem: StreamerModel, newItem: StreamerModel) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: StreamerModel, newItem: StreamerModel) = oldItem == newItem
}

/**
 * Fills a streamer row: picture, name, status (busy / online / offline), the per-minute rate the
 * user would pay (or none when rates are hidden) and the interest line.
 */
fun ItemStreamerBinding.show(streamer: StreamerModel, rate: Double?, interestKeyText: String?) {
    name.text = streamer.name
    statusText.setText(if (streamer.busy) R.string.busy else if (streamer.online) R.string.online else R.string.offline)
    rateText.visibility = if (rate == null) View.GONE else View.VISIBLE
    rateText.text = rate?.let { "${it.formatByNumberRupee()}/min" }
    interestText.visibility = if (interestKeyText.isNullOrEmpty()) View.GONE else View.VISIBLE
    interestText.text = interestKeyText
    if (streamer.getProfile().isNotEmpty()) Glide.with(profilePic).load(streamer.getProfile()).into(profilePic)
}
