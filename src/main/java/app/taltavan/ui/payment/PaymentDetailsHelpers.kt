package app.taltavan.ui.payment

import android.content.Intent
import android.content.pm.ResolveInfo
import android.text.style.ClickableSpan
import android.view.View
import app.taltavan.R
import app.taltavan.common.utils.helper_functions.DialogHelper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.CouponCodeModel
import app.taltavan.data.model.PaymentMethodChildV3
import app.taltavan.data.model.PaymentMethodParentV3
import app.taltavan.ui.home.AccountViewModel.PaymentEvent
import app.taltavan.ui.livestreaming.bottomsheet.CouponAppliedBottomSheet

/**
 * The pay action behind the payment methods' list: the chosen method's screen is started through
 * the details screen's launcher with the plan, its coupon and the payable amount. A UPI app goes
 * through UPICheckoutActivity, the QR and the manual UPI transfer through their screens, anything
 * else (cards, net banking) through the gateway's web checkout.
 */
class PaymentMethodClickHandler(private val activity: PaymentDetailsActivity) {
    fun onMethodClick(parent: PaymentMethodParentV3, child: PaymentMethodChildV3) {
        val viewModel = activity.viewModel
        val plan = viewModel.topUpPlan
        val intent = when (parent.paymentMethod) {
            "UPI" -> Intent(activity, UPICheckoutActivity::class.java).putExtra("packageName", child.packageName)
            "QR" -> Intent(activity, QRPaymentActivity::class.java)
            "UPI_SCREENSHOT" -> Intent(activity, ScreenshotUpiActivity::class.java)
            else -> Intent(activity, WebCheckoutActivity::class.java)
        }
        intent.putExtra("topUpId", viewModel.topUpId)
            .putExtra("couponCode", viewModel.couponCode ?: -1L)
            .putExtra("currency", plan?.currency)
            .putExtra("isSubscription", plan?.subscription == true)
            .putExtra("payableAmount", viewModel.payableAmount)
            .putExtra("TRIGGER_SOURCE", activity.triggerSource)
        activity.launcher.launch(intent)
    }
}

/** The details screen's reactions to its view model: the methods, the coupons, a failure to load. */
suspend fun observeEventFlow(activity: PaymentDetailsActivity) {
    activity.viewModel.paymentEvents.collect { event ->
        when (event) {
            is PaymentEvent.Methods -> activity.handlePaymentMethodsV3(event.methods, event.cardTypes, event.excludedApps)
            is PaymentEvent.Coupons -> activity.applyCoupon(event.coupons)
            is PaymentEvent.Failed -> activity.showSnackbar(event.message) { activity.refresh() }
        }
    }
}

/**
 * After a first recharge's payment screen: a paid first recharge is thanked for and the screen
 * closes; an unpaid one keeps the screen, so another method can be tried.
 */
suspend fun runFirstRechargeFlow(activity: PaymentDetailsActivity) {
    if (!SharedPref.getBoolean(activity, "FIRST_RECHARGE_DONE")) return
    activity.firstRechargeDone = true
    DialogHelper.showInfoDialog(activity, activity.getString(R.string.thank_you), activity.getString(R.string.first_recharge_done), false) {
        activity.finish()
    }
}

/** Shows the coupon's bonus in its sheet (one at a time). */
suspend fun showCouponAddedFlow(activity: PaymentDetailsActivity, bonus: Int) {
    activity.couponAppliedSheet?.dismissAllowingStateLoss()
    activity.couponAppliedSheet = CouponAppliedBottomSheet.newInstance(bonus).also {
        it.show(activity.supportFragmentManager, "CouponAppliedBottomSheet")
    }
}

/** Coupons in the order they are offered: the biggest bonus first, then the smallest minimum. */
class CouponComparator : Comparator<CouponCodeModel> {
    override fun compare(a: CouponCodeModel, b: CouponCodeModel): Int =
        compareByDescending<CouponCodeModel> { it.bonusPercentage }.thenBy { it.minRechargeAmount }.compare(a, b)
}

/** UPI apps in the screen's preferred order (upiAppRanks), the others after them. */
class UpiAppOrderComparator(private val activity: PaymentDetailsActivity) : (ResolveInfo, ResolveInfo) -> Int {
    private fun rank(info: ResolveInfo) = activity.upiAppRanks[info.activityInfo?.packageName ?: ""] ?: Int.MAX_VALUE

    override fun invoke(a: ResolveInfo, b: ResolveInfo): Int = rank(a).compareTo(rank(b))
}

/** "Terms Apply": the terms and conditions page. */
class TermsClickableSpan(private val activity: PaymentDetailsActivity) : ClickableSpan() {
    override fun onClick(widget: View) = activity.openPolicyUrl(SharedPref.getString(activity, "TERMS_AND_CONDITIONS") ?: "")
}

/** "here": the terms and conditions page. */
class HereClickableSpan(private val activity: PaymentDetailsActivity) : ClickableSpan() {
    override fun onClick(widget: View) = activity.openPolicyUrl(SharedPref.getString(activity, "TERMS_AND_CONDITIONS") ?: "")
}

/** "Privacy Policy": the privacy policy page. */
class PrivacyClickableSpan(private val activity: PaymentDetailsActivity) : ClickableSpan() {
    override fun onClick(widget: View) = activity.openPolicyUrl(SharedPref.getString(activity, "PRIVACY_POLICY") ?: "")
}
