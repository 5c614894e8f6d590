package app.taltavan.ui.livestreaming.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.taltavan.IdResources
import app.taltavan.LayoutIds
import app.taltavan.R
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.ui.bottomsheet.BaseBottomSheetFragment

/** Tells the user a coupon's bonus was added to the recharge. */
class CouponAppliedBottomSheet : BaseBottomSheetFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.sheet_coupon_applied, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bonus = requireArguments().getInt(BONUS)
        view.findViewById<TextView>(IdResources.couponAppliedText).text = getString(R.string.coupon_bonus_added, bonus.formatByNumberRupee())
        view.findViewById<Button>(IdResources.couponAppliedOk).setOnClickListener { dismiss() }
    }

    companion object {
        private const val BONUS = "bonus"

        fun newInstance(bonus: Int) = CouponAppliedBottomSheet().apply { arguments = Bundle().apply { putInt(BONUS, bonus) } }
    }
}
