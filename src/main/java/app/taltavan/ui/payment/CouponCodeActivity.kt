package app.taltavan.ui.payment

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.taltavan.App
import app.taltavan.IdResources
import app.taltavan.LayoutIds
import app.taltavan.R
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.CouponCodeModel
import app.taltavan.databinding.CouponItemBinding
import kotlinx.coroutines.launch
import java.time.Duration
import java.time.Instant

/**
 * The user's coupons for a recharge of topupAmount (rows on coupon_li): a coupon the amount meets can be
 * picked with its apply button, and goes back to the payment details screen as couponCodeId and
 * bonusPercentage.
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
                val row = CouponItemBinding.inflate(layoutInflater, list, false)
                row.bonusPercentage.text = getString(R.string.coupon_percentage, coupon.bonusPercentage)
                row.minRechargeAmount.text = coupon.minRechargeAmountLabel ?: coupon.minRechargeAmount.formatByNumberRupee()
                row.couponTimeLeft.text = daysLeft(coupon.expiry)?.let { getString(R.string.coupon_days_left, it) }
                row.applyCouponButton.isEnabled = amount >= coupon.minRechargeAmount
                row.applyCouponButton.setOnClickListener {
                    setResult(RESULT_OK, Intent().putExtra("couponCodeId", coupon.id).putExtra("bonusPercentage", coupon.bonusPercentage))
                    finish()
                }
                list.addView(row.root)
            }
        }
    }
}

/** Whole days until an ISO-8601 expiry ("2099-12-31T00:00:00Z"); null when there is none to read. */
private fun daysLeft(expiry: String?): Long? =
    runCatching { Duration.between(Instant.now(), Instant.parse(expiry)).toDays() }.getOrNull()
