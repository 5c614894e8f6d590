package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.data.model.StreamerModel
import app.taltavan.databinding.ItemStreamerBinding

/**
 * The search results' rows: video / audio buttons go to onCallBtnClick, the rate shown comes from
 * getRate (hidden until the first recharge when hideCallRate, and in payment-app mode), and each
 * video tap is also told to onCall (the Fono builds' recharge offer).
 */
class StreamerListAdapter(
    private val isVip: Boolean,
    private val onCallBtnClick: (StreamerModel, Boolean) -> Unit,
    private val hideCallRate: Boolean,
    private val firstRecharge: Boolean,
    private val getRate: (StreamerModel, Boolean) -> Double,
    private val onCall: () -> Unit,
) : RecyclerView.Adapter<StreamerAdapter.Holder>() {
    private val items = ArrayList<StreamerModel>()
    private var interestKeyText: String? = null
    private var paymentAppMode = false

    fun setPaymentAppMode(on: Boolean) {
        paymentAppMode = on
    }

    fun setInterestKeyText(text: String?) {
        interestKeyText = text
    }

    fun clear() {
        val n = items.size
        items.clear()
        notifyItemRangeRemoved(0, n)
    }

    fun addItems(list: ArrayList<StreamerModel>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StreamerAdapter.Holder(ItemStreamerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: StreamerAdapter.Holder, position: Int) {
        val streamer = items[position]
        val hidden = paymentAppMode || (hideCallRate && !firstRecharge)
        holder.binding.show(streamer, if (hidden) null else getRate(streamer, isVip), interestKeyText)
        holder.binding.videoBtn.setOnClickListener { onCallBtnClick(streamer, true); onCall() }
        holder.binding.audioBtn.setOnClickListener { onCallBtnClick(streamer, false) }
    }
}
