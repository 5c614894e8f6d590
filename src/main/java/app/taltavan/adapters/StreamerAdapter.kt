package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.common.utils.ThemeType
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.StreamerStatusModel
import app.taltavan.databinding.ItemStreamerBinding

/**
 * The streamer rows of the lists (PremiumStreamerActivity: video / audio buttons through
 * onVideoClick, the row through onClick) and of the themed screens (CombineThemeActivity: call,
 * message and the row through a StreamerListener). Rows are kept in [items] and handed to the
 * ListAdapter as a copy, so pages, removals and status updates apply in order.
 */
class StreamerAdapter private constructor(
    private val listener: StreamerListener?,
    private val theme: ThemeType?,
    private val onVideoClick: (StreamerModel, Boolean) -> Unit,
    private val isVip: Boolean,
    private val hideStreamerCallRate: Boolean,
    private val firstRechargeDone: Boolean,
    private val hideCallRate: Boolean,
    private val isListViewTypeSelected: Boolean,
    private val onVideoCall: () -> Unit,
    private val onClick: (StreamerModel, Int) -> Unit,
) : ListAdapter<StreamerModel, StreamerAdapter.Holder>(StreamerDiff) {

    constructor(listener: StreamerListener, theme: ThemeType) :
        this(listener, theme, { _, _ -> }, false, false, true, false, false, {}, { _, _ -> })

    constructor(
        onVideoClick: (StreamerModel, Boolean) -> Unit,
        isVip: Boolean,
        hideStreamerCallRate: Boolean,
        firstRechargeDone: Boolean,
        hideCallRate: Boolean,
        isListViewTypeSelected: Boolean = false,
        onVideoCall: () -> Unit,
        onClick: (StreamerModel, Int) -> Unit,
    ) : this(null, null, onVideoClick, isVip, hideStreamerCallRate, firstRechargeDone, hideCallRate,
        isListViewTypeSelected, onVideoCall, onClick)

    class Holder(val binding: ItemStreamerBinding) : RecyclerView.ViewHolder(binding.root)

    private val items = ArrayList<StreamerModel>()
    private var interestKeyText: String? = null

    fun setInterestKeyText(text: String?) {
        interestKeyText = text
    }

    fun clear() {
        items.clear()
        submitList(emptyList())
    }

    /** Appends a loaded page (rows already shown are replaced by their new state). */
    fun addItems(list: List<StreamerModel>) {
        list.forEach { s -> items.indexOfFirst { it.id == s.id }.let { if (it >= 0) items[it] = s else items.add(s) } }
        submitList(items.toList())
    }

    fun removeStreamerAtIndex(index: Int) {
        if (index in items.indices) items.removeAt(index)
        submitList(items.toList())
    }

    /** Takes the polled busy / online state of the streamers shown. */
    fun updateOnlineStatus(statuses: ArrayList<StreamerStatusModel>) {
        val byId = statuses.associateBy { it.streamerId }
        for (i in items.indices) byId[items[i].id]?.let { items[i] = items[i].copy(busy = it.busy, online = it.online) }
        submitList(items.toList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemStreamerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val streamer = getItem(position)
        val b = holder.binding
        // Rates stay hidden until the first recharge when the app hides them.
        val hidden = (hideCallRate || hideStreamerCallRate) && !firstRechargeDone
        val rate = when {
            hidden -> null
            streamer.promotionalEnabled == true -> streamer.promotionalUserRate
            isVip -> streamer.vipCallRate
            else -> streamer.displayRate
        }
        b.show(streamer, rate, interestKeyText)
        if (listener != null) {
            b.messageBtn.visibility = View.VISIBLE
            b.audioBtn.visibility = View.GONE
            b.videoBtn.setOnClickListener { listener.onCallClick(streamer) }
            b.messageBtn.setOnClickListener { listener.onMessageClick(streamer) }
            b.root.setOnClickListener { listener.onItemClick(streamer) }
            b.root.setOnLongClickListener { listener.onLongItemClick(streamer, holder.bindingAdapterPosition); true }
        } else {
            b.videoBtn.setOnClickListener { onVideoClick(streamer, true); onVideoCall() }
            b.audioBtn.setOnClickListener { onVideoClick(streamer, false) }
            b.root.setOnClickListener { onClick(streamer, holder.bindingAdapterPosition) }
        }
    }
}
