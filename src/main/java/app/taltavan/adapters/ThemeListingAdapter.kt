/*
 * Shows one tag's streamers as ListAdapter rows matched by StreamerDiff. It reuses
 * StreamerAdapter's holder and fills each row through show.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.taltavan.data.model.StreamerModel
import app.taltavan.databinding.ItemStreamerBinding

/** One tag's streamers on the themed listing; the row or its call button opens the call sheet. */
class ThemeListingAdapter(private val onItemClick: (StreamerModel) -> Unit) :
    ListAdapter<StreamerModel, StreamerAdapter.Holder>(StreamerDiff) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StreamerAdapter.Holder(ItemStreamerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: StreamerAdapter.Holder, position: Int) {
        val streamer = getItem(position)
        // displayRate is always passed, with no VIP or promotional choice and no hiding, while
        // null leaves the interest line hidden.
        holder.binding.show(streamer, streamer.displayRate, null)
        // Only the audio button is hidden, and both the video button and the row go to the same
        // callback.
        holder.binding.audioBtn.visibility = View.GONE
        holder.binding.videoBtn.setOnClickListener { onItemClick(streamer) }
        holder.binding.root.setOnClickListener { onItemClick(streamer) }
    }
}
