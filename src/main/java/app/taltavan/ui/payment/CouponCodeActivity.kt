package app.taltavan.ui.payment

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.taltavan.App
import app.taltavan.IdResources
import app.taltavan.LayoutIds
import app.taltavan.R
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.CouponCodeModel
import kotlinx.coroutines.launch

/**
 * The user's coupons for a recharge of topupAmount: a coupon the amount meets can be picked, and
 * goes back to the payment details screen as couponCodeId and bonusPercentage.
 */
class CouponCodeActivity : AppCompatActivity() {
    var coupons: List<CouponCodeModel> = emptyList()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_coupon_code)
        setTitle(R.string.apply_coupon)
        val amount = intent.getIntExtra("topupAmount", 0)
        val list = findViewById<LinearLayout>(IdResources.couponList)
        lifecycleScope.launch {
            val response = runCatching { App.getInstance().component.apiService().getCoupons() }.getOrNull()
            coupons = response?.body()?.sortedWith(CouponComparator()) ?: return@launch toast(response?.message() ?: "Network error")
            coupons.forEach { coupon ->
                val row = layoutInflater.inflate(LayoutIds.item_coupon, list, false) as TextView
                row.text = getString(R.string.coupon_min_recharge, coupon.bonusPercentage, coupon.minRechargeAmount.formatByNumberRupee())
                row.isEnabled = amount >= coupon.minRechargeAmount
                row.setOnClickListener {
                    setResult(RESULT_OK, Intent().putExtra("couponCodeId", coupon.id).putExtra("bonusPercentage", coupon.bonusPercentage))
                    finish()
                }
                list.addView(row)
            }
        }
    }
}
