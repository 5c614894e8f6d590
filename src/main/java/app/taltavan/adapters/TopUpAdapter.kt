package app.taltavan.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.LayoutIds
import app.taltavan.data.model.TopUpModel

/**
 * The top-up plans as cards (TopUpPlanViewHolder). A tap selects the plan, or with directClick
 * hands it to itemClickListener at once; forGames shows the game-wallet amounts.
 */
class TopUpAdapter(
    private val plans: List<TopUpModel>,
    val forGames: Boolean = false,
    private val directClick: Boolean = false,
    var itemClickListener: ItemClickListener? = null
) : RecyclerView.Adapter<TopUpPlanViewHolder>() {

    fun interface ItemClickListener {
        fun onItemClick(plan: TopUpModel)
    }

    /** The selected card (-1: none). */
    var selectedItemPosition = -1

    fun getDirectClick() = directClick

    /** How much more talk time than money a plan gives, in percent of the amount. */
    fun calculateExtraPercentage(amount: Int, talktime: Int): Double =
        if (amount == 0) 0.0 else (talktime - amount) * 100.0 / amount

    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(position: Int) {
        selectedItemPosition = position
        plans.forEach { it.isSelected = false }
        notifyDataSetChanged()
        itemClickListener?.takeIf { position in plans.indices }?.onItemClick(plans[position])
    }

    override fun getItemCount() = plans.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TopUpPlanViewHolder(this, LayoutInflater.from(parent.context).inflate(LayoutIds.top_up_plan, parent, false))

    override fun onBindViewHolder(holder: TopUpPlanViewHolder, position: Int) = holder.bind(plans[position])
}
