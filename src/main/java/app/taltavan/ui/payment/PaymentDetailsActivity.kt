/*
 * Shows the checkout screen for one top-up plan and lists the payment methods the user can pay
 * with. The plan arrives as JSON in the launching intent; getTopUpPlan parses it into
 * AccountViewModel and fills either the talktime or the game breakdown. refresh then asks the view
 * model for allowed payment methods, and handlePaymentMethodsV3 merges these with the UPI apps
 * installed on the device before handing them to ParentPgAdapter. Coupon state lives in
 * couponCodeId, bonusPercentage and lastPayableAmount. applyCoupon, the coupon screen's result and
 * the remove button each update that state and then rerun getTopUpPlan. Payment results come back
 * through two activity-result launchers, which record success, set refresh flags on other screens
 * and then either close or hand over to the first-recharge flow.
 */
package app.taltavan.ui.payment

import app.taltavan.ui.login.BaseActivity
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.taltavan.R
import app.taltavan.adapters.ParentPgAdapter
import app.taltavan.common.utils.DateUtils
import app.taltavan.common.utils.custom.CustomLinearLayoutManager
import app.taltavan.common.utils.extensions.FormatUtils
import app.taltavan.common.utils.extensions.parseInJson
import app.taltavan.common.utils.extensions.toArrayList
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.helper_functions.AnalyticsHelper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.CouponCodeModel
import app.taltavan.data.model.ExcludedApp
import app.taltavan.data.model.PaymentMethodChildV3
import app.taltavan.data.model.PaymentMethodParentV3
import app.taltavan.data.model.SubscriptionType
import app.taltavan.data.model.TopUpModel
import app.taltavan.data.model.UPIApp
import app.taltavan.data.model.UpiType
import app.taltavan.data.model.getFrequencyLabel
import app.taltavan.databinding.PaymentDetailsBinding
import app.taltavan.ui.chatNew.ChatActivity
import app.taltavan.ui.chatNew.SupportChatActivity
import app.taltavan.ui.dialog.RechargeDialog
import app.taltavan.ui.home.AccountViewModel
import app.taltavan.ui.home.HomeFragment
import app.taltavan.ui.livestreaming.WebViewLiveStreamActivity
import app.taltavan.ui.livestreaming.bottomsheet.CouponAppliedBottomSheet
import app.taltavan.ui.misc.WebViewActivity
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.min

@AndroidEntryPoint
class PaymentDetailsActivity : BaseActivity<PaymentDetailsBinding>()
{

    /**
     * Holds the parsed plan, top-up id, UPI gateway id, coupon code, payable label and 499-plus
     * flag, which the rest of the screen reads back.
     */
    internal val viewModel : AccountViewModel by viewModels()

    /**
     * Created in setRecycler. Until then handlePaymentMethodsV3 hands its list to nothing because
     * of the safe call.
     */
    private var parentPgAdapter: ParentPgAdapter? = null

    /**
     * These three gateway flags are read again from SharedPref on every getTopUpPlan call.
     */
    private var isPhonePe = false
    private var isRazorPay = false
    private var isEaseBuzz = false
    /**
     * Decides which breakdown rows prefillData shows: the itemised talktime, VIP and free-call
     * rows, or the recharge-amount and GST rows.
     */
    private var newGstUI = false
    /**
     * Plan amount truncated to whole rupees by prefillData, so 199.99 becomes 199. Coupon
     * eligibility, the coupon bonus and the coupon screen's topupAmount extra all use it. It stays
     * 0 when only prefillGameData has run.
     */
    private var lastPayableAmount = 0

    private lateinit var toolbar: Toolbar

    /**
     * Copied from the FIRST_RECHARGE_DONE preference only in onCreate and onNewIntent.
     * paymentSuccess writes the preference but not this field, so launcher sees the value from
     * when the screen was opened.
     */
    var firstRechargeDone = false
    var triggerSource: String? = ""

    /**
     * Chooses the game breakdown over the talktime one. It is restored from saved state on
     * recreation.
     */
    private var forGames: Boolean = false

    /**
     * Set by getUPIAppList to true when at least one installed, non-excluded UPI app was found.
     */
    private var upiAppAvailable = false

    private var paymentBenefitDetails: String = ""

    private var isFromCoupon: Boolean = false
    /**
     * -1L means no coupon was chosen on this screen. Any other value overrides the plan's own
     * coupon code in getTopUpPlan.
     */
    var couponCodeId: Long = -1L

    private var bonusPercentage: Int = 0
    /**
     * Whole-rupee bonus from the applied coupon; 0 when none is applied. prefillData adds it to
     * the talktime quoted in the benefit sentence.
     */
    var extraAmountWhenCouponApplied: Int = 0
    /**
     * The plan's talktime before any coupon bonus. The remove button shows it again.
     */
    private var finalAmountBeforeCouponBonus: Int = 0
    private var finalPayableAmountByUser: Double = 0.0

    var couponAppliedSheet : CouponAppliedBottomSheet?=null

    /**
     * Maps a UPI package name to the list position getUPIAppList tries to insert it at. Packages
     * missing from this map count as other apps.
     */
    var upiAppRanks = hashMapOf<String, Int>()
    /**
     * Fixed index per card network, 0 for VISA up to 5 for OTHER, filled by getCards.
     */
    private var cardsMap = hashMapOf<String, Int>()
    /**
     * Used as a set: key and value are both the package id. getUPIAppList skips every package
     * listed here.
     */
    private var excludedApps = HashMap<String, String>()

    /**
     * Result of a UPI app payment. Success only sets the refresh flags, because paymentSuccess is
     * called without true. The screen closes whatever the result.
     */
    private var upiLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                paymentSuccess()
            }
            finish()
        }

    /**
     * Result of a gateway payment. Only RESULT_OK records the first recharge and reports success
     * to the caller. The picture-in-picture activity is torn down in every case. The screen then
     * either runs the first-recharge flow or closes.
     */
    var launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                paymentSuccess(true)
            }
            WebViewLiveStreamActivity.destroyPipActivity()
            // Runs the first-recharge flow instead of finishing when this user had not recharged
            // before the screen opened.
            if (!firstRechargeDone) {
                lifecycleScope.launch {
                    runFirstRechargeFlow(this@PaymentDetailsActivity)
                }
            } else finish()
        }

    /**
     * Result of CouponCodeActivity. Nothing changes unless the result is RESULT_OK and carries
     * data.
     */
    private val couponCodeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val returnedIntent = it.data

                if (returnedIntent != null) {
                    // A topUpId extra means the coupon screen also sent a reworked plan as JSON.
                    // setUpCouponAppliedUI stores that JSON in this screen's intent, so later
                    // reloads use it.
                    if (returnedIntent.getLongExtra("topUpId", -1L) != -1L) {
                        val updatedTopUp = returnedIntent.getStringExtra("plan")
                        couponCodeId = returnedIntent.getLongExtra("couponCodeId", -1L)
                        viewModel.setCouponCode(couponCodeId)
                        bonusPercentage = returnedIntent.getIntExtra("bonusPercentage", 0)
                        setUpCouponAppliedUI(updatedTopUp)
                    } else {
                        couponCodeId = returnedIntent.getLongExtra("couponCodeId", -1L)
                        viewModel.setCouponCode(couponCodeId)
                        bonusPercentage = returnedIntent.getIntExtra("bonusPercentage", 0)
                        setUpCouponAppliedUI()
                    }
                }
            }
        }

    companion object {
        const val PAYMENT_SUCCESS_EVENT = "PAYMENT_SUCCESS_EVENT"
    }

    /**
     * Auto-applies the best coupon the amount qualifies for. It needs lastPayableAmount, so it
     * must run after a plan has been loaded.
     */
    fun applyCoupon(discountCoupons: ArrayList<CouponCodeModel>) {
        // The label counts every coupon passed in, including ones the amount does not qualify for.
        // An empty list shows "(0 offers available)".
        val couponText = if (discountCoupons.size == 1) {
            "(${discountCoupons.size} offer available)"
        } else {
            "(${discountCoupons.size} offers available)"
        }

        binding.availableOffer.text = couponText

        // Example: with lastPayableAmount 199, a coupon with minRechargeAmount 299 is dropped,
        // while one with 99 is kept.
        val validCoupons = discountCoupons.filter { lastPayableAmount >= it.minRechargeAmount }

        val sortedCoupons = validCoupons.sortedWith(CouponComparator())

        // CouponComparator decides which coupon comes first. When no coupon qualifies, the
        // existing coupon state is left unchanged.
        if (sortedCoupons.isNotEmpty()) {
            val couponModel = sortedCoupons.first()

            couponCodeId = couponModel.id
            viewModel.setCouponCode(couponCodeId)
            bonusPercentage = couponModel.bonusPercentage

            setUpCouponAppliedUI()
        }

    }

    /**
     * Reads the GST layout switch once per setup pass and shows or hides its container to match.
     */
    private fun assignSharedPrefValues() {
        newGstUI = SharedPref.getBoolean(this, "NEW_GST_UI")
        binding.newGstUiStyle.visibility = if (newGstUI) View.VISIBLE else View.GONE
    }

    /**
     * Resets and refills cardsMap, so calling it again never leaves stale entries.
     */
    private fun getCards() {
        cardsMap.clear()
        cardsMap["VISA"] = 0
        cardsMap["RUPAY"] = 1
        cardsMap["MAESTRO"] = 2
        cardsMap["MASTERCARD"] = 3
        cardsMap["AMEX"] = 4
        cardsMap["OTHER"] = 5
    }

    /**
     * Loads the plan and pushes its ids into the view model. updatedPlan, when given, replaces the
     * plan stored in the intent, so every later call without an argument, including the one from
     * the remove-coupon button, reloads that reworked plan.
     */
    private fun getTopUpPlan(updatedPlan: String? = null) {

        isPhonePe = SharedPref.getBoolean(this, "IS_PHONE_PE")
        isRazorPay = SharedPref.getBoolean(this, "IS_RAZORPAY")
        isEaseBuzz = SharedPref.getBoolean(this, "IS_EASE_BUZZ")


        val topUpId = intent.getLongExtra("topUpId", -1L)
        val type = intent.getSerializableExtra("currentSubscriptionType") as? SubscriptionType


        val jsonData = updatedPlan?.also {
            intent.putExtra("plan", updatedPlan)
        } ?: intent.getStringExtra("plan")

        // With no plan JSON at all, the screen closes.
        if (jsonData == null) {
            finish()
            return
        }

        // A plan that fails to parse leaves the screen as it is, without closing.
        val topUpPlan = jsonData.parseInJson<TopUpModel>() ?: return

        viewModel.apply {
            setTopUpPlan(topUpPlan)
            setTopUpId(topUpPlan.id)
            setUpiPgId(topUpPlan.upiPgId)
            setCouponCode(topUpPlan.couponCode)
            // A coupon chosen on this screen takes precedence over the coupon code carried in the
            // plan.
            if (couponCodeId != -1L) setCouponCode(couponCodeId)
        }

        when {
            // Game plans use their own breakdown. They do not update lastPayableAmount or the
            // coupon fields that prefillData sets.
            forGames -> prefillGameData(topUpPlan)
            else -> prefillData(topUpPlan, type)
        }
    }

    /**
     * Builds the UPI app list shown to the user. Ranked apps come first and the unranked ones
     * follow, either listed in full or folded into one "Others" entry. Any exception is shown as a
     * toast, and the apps collected so far are returned.
     */
    private fun getUPIAppList(showAll: Boolean = false): ArrayList<UPIApp> {
        getUpiApps()
        val upiApps: ArrayList<UPIApp> = ArrayList()

        try {
            val pm = packageManager
            val intent = Intent(Intent.ACTION_VIEW)
            val uriString = String.format("%s://%s", "upi", "pay")
            intent.data = Uri.parse(uriString)

            val upiAppsList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

            // UpiAppOrderComparator sets the order in which the apps are visited, which also
            // affects where ranked apps end up.
            upiAppsList.sortWith(Comparator(UpiAppOrderComparator(this)))

            upiAppsList.forEach {

                val packageName = it.activityInfo?.packageName ?: ""
                Timber.i("packageName $packageName")

                // First pass: only ranked apps that are not excluded.
                if (upiAppRanks.containsKey(packageName) && !excludedApps.containsKey(packageName)) {
                    val appName = it.loadLabel(pm)
                    // This one package gets the bundled ic_gpay drawable instead of the icon it
                    // supplies itself.
                    val appIcon = if (packageName == "com.google.android.apps.nbu.paisa.user") {
                        ContextCompat.getDrawable(context, R.drawable.ic_gpay)
                    } else {
                        it.loadIcon(pm)
                    }
                    val position = upiAppRanks[packageName]
                    Timber.i("position $position")

                    if (position != null) {
                        // The rank is clamped to the current list size. Example: if rank-1 is
                        // visited first, it goes in at index 0; rank 0 then also goes in at index
                        // 0, which pushes rank 1 to index 1.
                        upiApps.add(
                            min(position, upiApps.size), UPIApp(
                                iconDrawable = appIcon,
                                name = appName.toString(),
                                packageName = packageName,
                                type = UpiType.SECONDARY
                            )
                        )
                    }
                }
            }

            val otherApps: ArrayList<UPIApp> = ArrayList()
            upiAppsList.forEach {

                val packageName = it.activityInfo?.packageName ?: ""
                Timber.i("packageName $packageName")

                // Second pass: apps that are installed but not ranked, skipping excluded packages.
                if (!upiAppRanks.containsKey(packageName) && !excludedApps.containsKey(packageName)) {
                    val appName = it.loadLabel(pm)
                    val appIcon = it.loadIcon(pm)

                    otherApps.add(
                        UPIApp(
                            iconDrawable = appIcon,
                            name = appName.toString(),
                            packageName = packageName,
                            type = UpiType.SECONDARY
                        )
                    )
                }
            }

            // Counts apps found before the Others placeholder is added, so the placeholder never
            // makes UPI look available.
            upiAppAvailable = upiApps.isNotEmpty() || otherApps.isNotEmpty()

            // With showAll, or with at most two ranked apps, every unranked app is listed
            // individually. Otherwise they all collapse into one Others entry.
            if (showAll || upiApps.size <= 2) {
                upiApps.addAll(otherApps)
            } else if (otherApps.isNotEmpty()) {
                // The placeholder has an empty package name and type OTHER, so it cannot be
                // launched as an app directly.
                upiApps.add(
                    UPIApp(
                        iconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_upi),
                        name = "Others",
                        packageName = "",
                        type = UpiType.OTHER
                    )
                )
            }

        } catch (e: Exception) {
            toast(this, e.message ?: "Error")
        }
        return upiApps
    }

    /**
     * Resets and refills the rank table before each scan, so the ranks are always the six fixed
     * ones.
     */
    private fun getUpiApps() {
        upiAppRanks.clear()
        upiAppRanks["com.google.android.apps.nbu.paisa.user"] = 0
        upiAppRanks["com.phonepe.app"] = 1
        upiAppRanks["net.one97.paytm"] = 2
        upiAppRanks["com.dreamplug.androidapp"] = 3
        upiAppRanks["in.org.npci.upiapp"] = 4
        upiAppRanks["com.bharatpe.app"] = 5
    }

    /**
     * Gives the Context-typed calls in this class the activity itself.
     */
    private val context: Context get() = this

    /**
     * Fills the pay button and total labels from the plan's server-formatted strings, and fills
     * the tax rows only when the plan has GST enabled.
     */
    private fun handleAmountText(plan: TopUpModel) {
        val conversionString =
            "${getString(R.string.rupee_sign)} represents Indian Rupees (INR)"

        val userIsIndian = SharedPref.getBoolean(this, "USER_IS_INDIAN", false)

        val conversion = if (userIsIndian) View.GONE else View.GONE

        binding.conversionText.visibility = conversion
        binding.conversionText.text = conversionString

        val inr = plan.payButtonLabel
        binding.payableAmount.text = inr

        val gstEnable = plan.gstEnabled
        // Uses the GST-inclusive total label only when GST is enabled and that label is non-empty.
        // Otherwise it uses the pay button label.
        val userCurrencyText =
            if (!gstEnable) inr else if (TextUtils.isEmpty(plan.totalAmountLabel)) inr else plan.totalAmountLabel
        binding.amount.text = userCurrencyText


        binding.newTTGstParent.isVisible = gstEnable
        binding.newGstTotalParent.isVisible = gstEnable

        if (gstEnable) {
            with(binding) {
                newTTGstTitleTV.text = plan.taxTitle ?: ""
                newTTGstTV.text = plan.taxAmountLabel ?: ""
                newGstTotalPayableAmount.text = plan.totalAmountLabel ?: ""
            }
        }
    }

    /**
     * Receives the allowed payment methods. The list of the first method whose paymentMethod is
     * "UPI" is replaced with the UPI apps installed on the device, and the whole list is then
     * handed to the adapter.
     */
    fun handlePaymentMethodsV3(methods: ArrayList<PaymentMethodParentV3>, cardTypes : ArrayList<String>, excludedApps : ArrayList<ExcludedApp>?){

        // The exclusion set must be rebuilt before getUPIAppList runs, because that method filters
        // against it. Passing null clears all exclusions.
        this.excludedApps.clear()
        excludedApps?.forEach { app ->
            if(!this.excludedApps.containsKey(app.packageId)){
                this.excludedApps[app.packageId] = app.packageId
            }
        }

        val upiMethod = methods.firstOrNull { it.paymentMethod == "UPI" }
        if (upiMethod != null) {
            // showAll is true, so unranked apps appear individually here and never as the Others
            // placeholder.
            val upiList = getUPIAppList(showAll = true)
            val updatedItems = ArrayList<PaymentMethodChildV3>(upiList.size)
            for (child in upiList) {
                updatedItems.add(
                    PaymentMethodChildV3(
                        name = child.name,
                        icon = "",
                        packageName = child.packageName ?:"",
                        iconDrawable = child.iconDrawable
                    )
                )
            }
            // Server-sent UPI children are discarded in favour of the device's apps. Icons come
            // from the drawable, and the icon URL is left empty.
            upiMethod.items = updatedItems.toArrayList()
        }

        // Passes every method, including the rewritten UPI one, to the adapter.
        parentPgAdapter?.addItems(methods)
    }

    /**
     * Only subscription plans get the billing-start line and the tappable Terms Apply text; other
     * plans leave these views untouched.
     */
    @SuppressLint("SetTextI18n")
    private fun handleSummaryPopup(plan: TopUpModel) {
        if (plan.subscription) {
            val initialAmountLabel = if (plan.initialAmountPayButtonLabel.isEmpty())
                FormatUtils.formatByNumberDecimalRupee(plan.amount, true)
            else plan.payButtonLabel

            val payAmountLabel =
                if (plan.payButtonLabel.isEmpty()) FormatUtils.formatByNumberDecimalRupee(
                    plan.amount, true
                ) else plan.payButtonLabel

            // Billing starts initialDuration days out when a trial is enabled, and 0 days out
            // otherwise.
            val duration = DateUtils.getDatePlusDays(if (!plan.trialEnabled) 0 else plan.initialDuration)

            binding.billingStartFromTxt.text =
                getString(R.string.billing_starts, getFrequencyLabel(plan.frequency), duration)


            val cancelText = getString(R.string.cancel_anytime_online)
            val spannable = SpannableString(cancelText)
            // The span covers the 11 characters of "Terms Apply". LinkMovementMethod, set below,
            // is what lets the span receive taps.
            val highlightIndex = cancelText.indexOf("Terms Apply", 0)
            spannable.setSpan(
                TermsClickableSpan(this),
                highlightIndex,
                highlightIndex + 11,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.cancelAnytimeTxt.text = spannable
            binding.cancelAnytimeTxt.movementMethod = LinkMovementMethod.getInstance()
        }
    }


    /**
     * Opens the given policy page in WebViewActivity, which receives it through the url extra.
     */
    fun openPolicyUrl(url : String){
        val intent = Intent(this@PaymentDetailsActivity, WebViewActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    /**
     * Makes every occurrence of each highlight string black and bold. Matching is plain substring
     * search, so a highlight of "1" also marks the 1 inside "₹100". If span setting throws, the
     * unstyled text is returned.
     */
    private fun highlightTextsInFullText(fullText: String, vararg highlightTexts: String): SpannableString {
        return try {
            val spannableString = SpannableString(fullText)
            highlightTexts.forEach { highlightText ->
                var startIndex = 0
                // The search resumes just past each match, so repeated occurrences are all styled
                // and overlapping ones are not.
                while (startIndex < fullText.length) {
                    val index = fullText.indexOf(highlightText, startIndex)
                    if (index == -1) break
                    val endIndex = index + highlightText.length
                    if (endIndex <= fullText.length) {
                        spannableString.setSpan(ForegroundColorSpan(Color.BLACK), index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableString.setSpan(StyleSpan(android.graphics.Typeface.BOLD), index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    startIndex = index + highlightText.length
                }
            }
            spannableString
        }catch (e : Exception){
            e.printStackTrace()
            SpannableString(fullText)
        }
    }

    /**
     * Creates the adapter and switches between the talktime and game boxes. The coupon box is
     * hidden only for games, and in the talktime case it keeps its layout visibility.
     */
    private fun initViews() {
        toolbar = binding.toolbar
        setRecycler()

        if (forGames) {
            binding.talktimeRechargeBox.visibility = View.GONE
            binding.gameRechargeBox.visibility = View.VISIBLE
            binding.couponBox.visibility = View.GONE
        } else {
            binding.talktimeRechargeBox.visibility = View.VISIBLE
            binding.gameRechargeBox.visibility = View.GONE
        }

        isFromCoupon = intent.getBooleanExtra("fromCoupon", false)
        // Tells RechargeDialog that it was reached through the coupon path. The flag is only ever
        // set to true here, never cleared.
        if(isFromCoupon){
            RechargeDialog.setFromPaymentDetailsActivity(true)
        }
    }

    /**
     * Starts observeEventFlow in lifecycleScope, so it ends when the activity is destroyed.
     */
    private fun observeEvent() = lifecycleScope.launch {
        observeEventFlow(this@PaymentDetailsActivity)
    }

    private fun onClicks() {
        // Sends the current truncated amount and gateway id to the coupon screen, whose result
        // arrives in couponCodeLauncher.
        binding.applyCouponButton.setOnClickListener {
            val intent = Intent(this, CouponCodeActivity::class.java)
            intent.putExtra(
                "topupAmount",
                lastPayableAmount
            )
            intent.putExtra("upiPgId", viewModel.upiPgId)
            couponCodeLauncher.launch(intent)

        }

        // Clears all coupon state first, so the plan reload below sees couponCodeId -1 and
        // extraAmountWhenCouponApplied 0.
        binding.removeCoupon.setOnClickListener {
            extraAmountWhenCouponApplied = 0
            binding.bonusParent.visibility = View.GONE
            binding.applyCouponButton.visibility = View.VISIBLE
            viewModel.setCouponCode(null)
            couponCodeId = -1L

            binding.initialTalktimeAmount.visibility = View.GONE
            binding.initialTalktimeAmount.text = ""

            binding.talktimeAmount.text =
                FormatUtils.formatByNumberRupee(finalAmountBeforeCouponBonus)
            // The reload rebuilds the benefit sentence without the bonus. It uses the plan stored
            // in the intent, which may be a coupon-reworked one.
            getTopUpPlan()
        }
    }

    /**
     * Marks other screens for refresh after any payment return. Only a confirmed gateway success
     * with true also records the first recharge, sends the plus499 event and returns RESULT_OK to
     * the caller.
     */
    private fun paymentSuccess(resultSuccess: Boolean = false) {
        HomeFragment.refresh = true
        ChatActivity.refresh = true
        // The streamer details and block list screens load afresh each time they open; this app
        // has no live tab or chat fragment: none of them keeps a refresh flag.
        SupportChatActivity.setRefresh(true)
        if (resultSuccess) {
            SharedPref.setBoolean(this, "FIRST_RECHARGE_DONE", true)

            if (viewModel.is499Plus()) {
                AnalyticsHelper.sendEvent("plus499", this)
            }
            viewModel.apply {
                getUserDetails()
            }

            setResult(Activity.RESULT_OK)
        }
    }

    /**
     * Fills the talktime breakdown, builds the highlighted benefit sentence, and updates
     * lastPayableAmount and finalAmountBeforeCouponBonus, which the coupon code depends on.
     */
    private fun prefillData(
        plan: TopUpModel,
        currentSubscriptionType: SubscriptionType? = null,
    ) {

        finalPayableAmountByUser = plan.amount

        val formattedTalkTime = plan.talktime.run {
            FormatUtils.formatByNumberRupee(talktime = this)
        }

        val formattedPayableAmount = FormatUtils.formatByNumberDecimalRupee(plan.amount, true)
        // The struck-through initial amount is formatted from the payable amount. It is
        // overwritten with the pre-bonus talktime when a coupon is applied.
        val formattedInitialTalkTime = FormatUtils.formatByNumberDecimalRupee(plan.amount)
        val freeCardsText = plan.freeCards.toString()

        with(binding) {
            freeCards.text = freeCardsText
            talktimeAmount.text = formattedTalkTime
            initialTalktimeAmount.text = formattedInitialTalkTime
            viewModel.setPayableAmount(formattedPayableAmount)
        }

        // In the old layout, VIP plans show validity, and talktime is shown only when the plan has
        // some. The GST rows stay hidden.
        if (!newGstUI) {
            binding.rechargeAmountParent.visibility = View.GONE
            binding.talktimeGstParent.visibility = View.GONE
            if (plan.topupType == "TALKTIME") {
                binding.talktimeParent.visibility = View.VISIBLE
                binding.vipParent.visibility = View.GONE
            } else {
                binding.vipValidity.text = "${plan.validity} ${getString(R.string.days)}"
                binding.talktimeParent.visibility =
                    if (plan.talktime > 0) View.VISIBLE else View.GONE
                binding.vipParent.visibility = View.VISIBLE
            }
        } else {
            binding.talktimeParent.visibility = View.GONE
            binding.freeCardParent.visibility = View.GONE
            binding.vipParent.visibility = View.GONE

            binding.rechargeAmountParent.visibility = View.VISIBLE
            binding.talktimeGstParent.visibility = View.VISIBLE
        }
        // The amount is split in the ratio 100 to 18. Example: 118.0 gives planAmount 10000/100 =
        // 100.0 and gstAmount (11800 - 10000)/100 = 18.0.
        val totalAmount = plan.amount
        val planAmount = (totalAmount * 10000 / 118) / 100.0
        val gstAmount = (totalAmount * 100.0 - planAmount * 100) / 100.0

        with(binding) {
            rechargeAmountTxt.text =
                FormatUtils.formatByNumber2DecimalRupee(planAmount, true)
            talktimeGstTxt.text = FormatUtils.formatByNumber2DecimalRupee(gstAmount, true)
        }

        // Includes any coupon bonus. In setUpCouponAppliedUI the bonus is recomputed after this
        // runs, so the sentence uses the value held before that recomputation.
        val planDetailsString = FormatUtils.formatByNumberRupee(
            talktime = plan.talktime + extraAmountWhenCouponApplied
        )
        // TALKTIME plans mention talktime and free calls. Other plans mention validity and the
        // plan name, plus talktime or free calls when they are non-zero.
        paymentBenefitDetails = when (plan.topupType) {
            "TALKTIME" -> {
                if (plan.freeCards != 0) {
                    "You'll get $planDetailsString talktime, and ${plan.freeCards} free call on this recharge."
                } else {
                    "You'll get $planDetailsString talktime on this recharge."
                }
            }

            else -> {
                val validityString = "${plan.validity} ${getString(R.string.days)}"
                // With no subscription type in the intent, the plan name falls back to "VIP
                // membership".
                val planName = currentSubscriptionType?.let {
                    if (it == SubscriptionType.VIP) getString(R.string.vip_membership)
                    else getString(R.string.live_streaming_membership)
                } ?: "VIP membership"
                if (plan.talktime > 0) {
                    if (plan.freeCards != 0) {
                        "You'll get $validityString of $planName, $planDetailsString talktime, and ${plan.freeCards} free call on this recharge."
                    } else {
                        "You'll get $validityString of " + planName + ", and $planDetailsString talktime on this recharge."
                    }
                } else {
                    if (plan.freeCards != 0) {
                        "You'll get $validityString of " + planName + ", and ${plan.freeCards} free call on this recharge."
                    } else {
                        "You'll get $validityString of VIP on this recharge."
                    }
                }
            }
        }

        // Bolds the talktime, free-call count and validity numbers wherever they appear in the
        // sentence.
        binding.paymentBenefitDetails.text = highlightTextsInFullText(
            paymentBenefitDetails,
            planDetailsString.toString(),
            plan.freeCards.toString(),
            plan.validity.toString()
        )
        if (!newGstUI) {
            if (plan.freeCards != 0) {
                binding.freeCardParent.visibility = View.VISIBLE
            } else {
                binding.freeCardParent.visibility = View.GONE
            }
        }

        // This flag decides whether paymentSuccess sends the plus499 analytics event.
        viewModel.set499Plus(plan.amount >= 499)

        // The initial amount is shown whenever the view model holds a coupon code, including one
        // that came with the plan itself.
        if (viewModel.couponCode != null) {
            binding.initialTalktimeAmount.visibility = View.VISIBLE

        } else {
            binding.initialTalktimeAmount.visibility = View.GONE
        }

        // Amounts are truncated, not rounded, so 199.99 becomes 199 for coupon checks.
        lastPayableAmount = plan.amount.toInt()
        finalAmountBeforeCouponBonus = plan.talktime

        handleAmountText(plan)
        handleSummaryPopup(plan)
    }

    /**
     * Splits a game plan's price into deposit and tax, and shows the gap between the credited
     * talktime and the deposit as a promotional bonus.
     */
    private fun prefillGameData(plan: TopUpModel) {

        val amount = plan.amount
        // Example: amount 128.0 gives deposit 100.0 and tax 28.0.
        val depositAmount = amount / 1.28
        val tax = amount - depositAmount
        val payableAmount = plan.amount
        // With talktime 150 and deposit 100.0 the bonus is 50.0. With talktime 90 it is -10.0,
        // which is shown below as a minus sign followed by the formatted 10.00.
        val promotionalBonus = plan.talktime - depositAmount
        val talktime = plan.talktime

        binding.gameDepositAmount.text =
            FormatUtils.formatByNumber2DecimalRupee(depositAmount, true)
        binding.gameTaxes.text = FormatUtils.formatByNumber2DecimalRupee(tax, true)
        binding.gamePayableAmount.text =
            FormatUtils.formatByNumberRupee(payableAmount.toInt(), true)
        binding.youGetGameAmount.text = FormatUtils.formatByNumberRupee(talktime, true)

        if (promotionalBonus >= 0) {
            binding.gamePromotionalBonus.text =
                FormatUtils.formatByNumber2DecimalRupee(promotionalBonus, true)
        } else {
            val finalPromotionalBonus =
                "- ${FormatUtils.formatByNumber2DecimalRupee(kotlin.math.abs(promotionalBonus), true)}"
            binding.gamePromotionalBonus.text = finalPromotionalBonus
        }
    }

    /**
     * Needs the gateway id and top-up id that getTopUpPlan stored, so it must run after the plan
     * has loaded.
     */
    fun refresh() {
        viewModel.getAllowedPaymentMethodV3(upiPgId = viewModel.upiPgId, topupId = viewModel.topUpId)
    }


    /**
     * Each call creates a new, empty adapter, so methods shown earlier are dropped until
     * handlePaymentMethodsV3 runs again.
     */
    private fun setRecycler() {
        val layoutManager = CustomLinearLayoutManager(this)

        binding.parentPgRv.layoutManager = layoutManager
        parentPgAdapter = ParentPgAdapter(ArrayList(), PaymentMethodClickHandler(this))
        binding.parentPgRv.adapter = parentPgAdapter
    }

    /**
     * Reloads the plan, then shows the coupon bonus: the pre-bonus talktime as the initial amount,
     * and the talktime plus bonus as the total.
     */
    private fun setUpCouponAppliedUI(updatedPlan: String? = null) {

        // This must come first, because it refreshes lastPayableAmount and
        // finalAmountBeforeCouponBonus, which the bonus calculation reads.
        getTopUpPlan(updatedPlan)

        binding.bonusParent.visibility = View.VISIBLE

        binding.applyCouponButton.visibility = View.GONE

        // Integer division drops fractions. Example: 15 percent of 199 is 2985 / 100 = 29.
        extraAmountWhenCouponApplied = (bonusPercentage * lastPayableAmount) / 100

        val couponTextString =
            "${FormatUtils.formatByNumberRupee(extraAmountWhenCouponApplied)} bonus added"

        binding.couponBonusText.text = couponTextString

        binding.initialTalktimeAmount.visibility = View.VISIBLE
        binding.initialTalktimeAmount.text =
            FormatUtils.formatByNumberRupee(finalAmountBeforeCouponBonus)

        val finalAmount = finalAmountBeforeCouponBonus + extraAmountWhenCouponApplied
        binding.talktimeAmount.text = FormatUtils.formatByNumberRupee(finalAmount)

        Timber.d(
            "initial amount = $finalAmountBeforeCouponBonus" +
                    "\n coupon bonus amount = $extraAmountWhenCouponApplied" +
                    "\n finalAmount = $finalAmount"
        )

        // Keeps the view model's coupon in step with the one just applied.
        if (viewModel.couponCode == null || couponCodeId != viewModel.couponCode) {
            viewModel.setCouponCode(couponCodeId)
        }

        showCouponAddedDialog(extraAmountWhenCouponApplied)
    }
    /**
     * Any failure while installing the toolbar is logged and otherwise ignored.
     */
    private fun setUpToolbar() {
        try {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            Timber.e(e, "setUpToolbar: Error ")
        }
    }
    /**
     * Shows the coupon-added flow for the given bonus amount, in a coroutine tied to the
     * activity's lifecycle.
     */
    private fun showCouponAddedDialog(couponBonusAmount: Int) {
        try {
            lifecycleScope.launch {
                showCouponAddedFlow(
                    this@PaymentDetailsActivity,
                    couponBonusAmount
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The snackbar stays on screen until dismissed, and every Retry tap calls the callback again.
     */
    fun showSnackbar(message: String, function: () -> Unit) {
        val snackBar = Snackbar.make(binding.root, message, Snackbar.LENGTH_INDEFINITE)
        snackBar.setAction("Retry") {
            function.invoke()
        }
        snackBar.show()
    }

    /**
     * Formats the terms string with the app name three times, then makes "here" (4 characters) and
     * "Privacy Policy" (14 characters) tappable.
     */
    private fun showSubscriptionUI(plan: TopUpModel) {
        val appName = getString(R.string.app_name)
        val termsText = String.format(
            getString(R.string.subs_terms_condition),
            appName,
            appName,
            appName
        )
        val spannable = SpannableString(termsText)
        val x1 = termsText.indexOf("here", 0)
        val y1 = termsText.indexOf("Privacy Policy", 0)
        spannable.setSpan(HereClickableSpan(this), x1, x1 + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            PrivacyClickableSpan(this), y1, y1 + 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.termsCond.text = spannable
        binding.termsCond.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The setup order matters: forGames and the preferences must be set before initViews picks
     * layouts, and getTopUpPlan must store the ids before refresh requests payment methods.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setWindowFlag(context = this, flagIn = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, on = false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.home_screen_color)

        // After recreation the saved flag is used, even though the intent is still available.
        if (savedInstanceState != null) {
            forGames = savedInstanceState.getBoolean("FOR_GAMES")
        } else {
            forGames = intent != null && intent.getBooleanExtra("FOR_GAMES", false)
        }

        triggerSource = intent?.getStringExtra("TRIGGER_SOURCE")

        firstRechargeDone = SharedPref.getBoolean(this, "FIRST_RECHARGE_DONE")

        assignSharedPrefValues()

        initViews()

        // Coupon fields hold their defaults here, so the plan's own coupon code is the one
        // applied.
        getTopUpPlan(null)

        setUpToolbar()

        observeEvent()

        // Requests payment methods for the plan just loaded.
        refresh()

        onClicks()
    }

    /**
     * Repeats the full onCreate setup against the new intent. This launches another
     * event-observing coroutine and replaces the adapter.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        forGames = intent != null && intent.getBooleanExtra("FOR_GAMES", false)
        triggerSource = intent?.getStringExtra("TRIGGER_SOURCE")

        firstRechargeDone = SharedPref.getBoolean(this, "FIRST_RECHARGE_DONE")

        assignSharedPrefValues()

        initViews()

        getTopUpPlan(null)

        setUpToolbar()

        observeEvent()

        refresh()

        onClicks()
    }

    /**
     * Up navigation closes the screen. Every item is reported as handled, whatever its id.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        }
        return true
    }

    /**
     * Only forGames is saved. Everything else is rebuilt from the intent and preferences in
     * onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("FOR_GAMES", forGames)
        super.onSaveInstanceState(outState)

    }

    /**
     * BaseActivity calls this to create the view binding for this screen.
     */
    override fun inflateLayout(layoutInflater: LayoutInflater) =
        PaymentDetailsBinding.inflate(layoutInflater)

}
