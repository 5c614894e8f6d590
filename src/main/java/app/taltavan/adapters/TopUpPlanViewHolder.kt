/*
 * Binds one top-up plan card. It first resets the card's colours, stroke and badge to defaults, so
 * a recycled holder does not keep another plan's styling. A card counts as selected when the
 * adapter's selectedItemPosition equals this holder's position or when the plan's own isSelected
 * flag is set, and bind writes that result back into plan.isSelected. The price area differs
 * between game wallet plans (adapter.forGames) and talktime plans. A tap either goes straight to
 * itemClickListener or asks the adapter to select this position, depending on getDirectClick().
 */
package app.taltavan.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.ColorRes
import app.taltavan.DrawableRes
import app.taltavan.common.utils.TextStyleUtils
import app.taltavan.common.utils.extensions.FormatUtils
import app.taltavan.data.model.TopUpModel
import app.taltavan.databinding.TopUpPlanBinding

class TopUpPlanViewHolder(
    private val adapter: TopUpAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {

    var binding: TopUpPlanBinding = TopUpPlanBinding.bind(view)

    @SuppressLint("RestrictedApi")
    fun bind(plan: TopUpModel) {
        val context: Context = binding.root.context

        // If plan.isSelected is already set, the card shows as selected even when the adapter's
        // position points elsewhere.
        var isSelected = adapter.selectedItemPosition == position
        if (plan.isSelected) {
            isSelected = true
        }
        var extraDescription = "Normal"

        // These are the defaults; the extra, favorite and selected checks below override them.
        binding.extraParent.setBackgroundColor(
            ContextCompat.getColor(
                context, ColorRes.kandy_recharge_pop_bg
            )
        )
        binding.cv.strokeColor = ContextCompat.getColor(context, ColorRes.grey_100)
        binding.cv.strokeWidth = 1
        binding.extra.text = "Normal"
        binding.extra.setTextColor(ContextCompat.getColor(context, ColorRes.white))
        binding.amount.setTextColor(ContextCompat.getColor(context, ColorRes.black))
        binding.paytv.setTextColor(ContextCompat.getColor(context, ColorRes.black))
        binding.topLayout.setImageResource(DrawableRes.topup_top)
        binding.extra.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)

        // The amount is truncated to Int before the comparison. When it differs from talktime, the
        // badge shows the adapter's percentage with one decimal, such as "12.5% Extra", in smaller
        // 11sp text.
        if (plan.amount.toInt() != plan.talktime) {
            val extra = adapter.calculateExtraPercentage(plan.amount.toInt(), plan.talktime)
            extraDescription =
                "${FormatUtils.formatNumberWith1Decimal(extra)}% Extra"
            binding.extra.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        }
        // Favorite plans get "Best" and purple styling, which replaces any extra-percentage text.
        if (plan.favorite) {
            binding.extraParent.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    ColorRes.kandy_purple_400
                )
            )
            binding.extra.setTextColor(ContextCompat.getColor(context, ColorRes.white))
            binding.topLayout.setImageResource(DrawableRes.topup_top_purple)
            extraDescription = "Best"
        }
        // Selected cards get a 16-wide stroke and white amount text, purple for favorites and pink
        // otherwise. The outcome is stored in plan.isSelected in both branches.
        if (isSelected) {
            if (plan.favorite) {
                binding.extraParent.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        ColorRes.kandy_purple_400
                    )
                )
                binding.cv.strokeColor = ContextCompat.getColor(context, ColorRes.kandy_purple_400)
                binding.cv.strokeWidth = 16
                binding.amount.setTextColor(ContextCompat.getColor(context, ColorRes.white))
                binding.paytv.setTextColor(ContextCompat.getColor(context, ColorRes.white))
                binding.topLayout.setImageResource(DrawableRes.topup_top_purple)
                binding.extra.setTextColor(ContextCompat.getColor(context, ColorRes.white))
                plan.isSelected = true
            } else {
                binding.extraParent.setBackgroundColor(ContextCompat.getColor(context, ColorRes.pink_400))
                binding.topLayout.setImageResource(DrawableRes.topup_top_pink)
                binding.cv.strokeColor = ContextCompat.getColor(context, ColorRes.pink_400)
                binding.cv.strokeWidth = 16
                binding.amount.setTextColor(ContextCompat.getColor(context, ColorRes.white))
                binding.paytv.setTextColor(ContextCompat.getColor(context, ColorRes.white))
                binding.extra.setTextColor(ContextCompat.getColor(context, ColorRes.white))
                plan.isSelected = true
            }
        } else {
            plan.isSelected = false
        }
        // Game plans show the wallet amount in finalAmount and the rupee-formatted price in
        // amount.
        if (adapter.forGames) {
            if (plan.walletAmount.toInt() != plan.walletAmount.toInt()) {
                binding.finalAmount.text =
                    TextStyleUtils.getStrikeThroughText(0, plan.walletAmount.toInt(), true)
                binding.amount.text = FormatUtils.formatByNumberDecimalRupee(plan.amount, true)
            } else {
                binding.finalAmount.text =
                    TextStyleUtils.getStrikeThroughText(0, plan.walletAmount.toInt(), true)
                binding.amount.text = FormatUtils.formatByNumberDecimalRupee(plan.amount, true)
            }
        } else {
            FormatUtils.formatByNumberRupee(plan.talktime)
            FormatUtils.formatByNumberDecimalRupee(plan.amount, true)
            val payButtonLabel = plan.payButtonLabel

            // For a plan with extra talktime, for example amount 100 and talktime 120, finalAmount
            // shows 120. Otherwise it shows the truncated amount, and the amount view always shows
            // the plan's payButtonLabel.
            if (plan.amount.toInt() != plan.talktime) {
                binding.finalAmount.text =
                    TextStyleUtils.getStrikeThroughText(0, plan.talktime, false)
            } else {
                binding.finalAmount.text =
                    TextStyleUtils.getStrikeThroughText(0, plan.amount.toInt(), false)
            }
            binding.amount.text = payButtonLabel
            val textCard = "${plan.freeCards} free calls"
            // INVISIBLE, rather than GONE, keeps the space for the free-call count and plus icon,
            // so cards line up whether or not freeCards is 0.
            if (plan.freeCards != 0) {
                binding.cardCount.visibility = View.VISIBLE
                binding.plusImg.visibility = View.VISIBLE
            } else {
                binding.cardCount.visibility = View.INVISIBLE
                binding.plusImg.visibility = View.INVISIBLE
            }
            binding.cardCount.text = textCard
        }
        binding.extra.text = extraDescription
        // position is read when the tap happens, not when the card was bound. In direct mode the
        // plan goes to the listener and the adapter's selection is left unchanged.
        binding.root.setOnClickListener {
            if (adapter.getDirectClick()) {
                adapter.itemClickListener?.onItemClick(plan)
            } else {
                adapter.selectItem(position)
            }
        }

    }
}
