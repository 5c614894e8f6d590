/*
 * Shows the streamers for one tag, which arrives as a JSON extra, and styles the screen by the
 * listing theme named in the app config. onCreate runs its steps in a fixed order. initValues must
 * come first, because the toolbar title, banner and fetch all read the parsed tag. State from
 * CombineThemeViewModel is collected by a ThemeStateCollector that holds this activity. List item
 * clicks go through ThemeItemClickCallback. showCallSheet and showRechargeDialog are the entry
 * points those callbacks can reach, since they are not private.
 */
package app.taltavan.ui.other

import app.taltavan.ui.login.BaseActivity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.taltavan.App
import app.taltavan.ColorRes
import app.taltavan.DrawableRes
import app.taltavan.StringRes
import app.taltavan.adapters.ThemeListingAdapter
import app.taltavan.common.utils.ListingTheme
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.TagMappingDto
import app.taltavan.ui.bottomsheet.AccountBottomSheet
import app.taltavan.ui.bottomsheet.CallTypeBottomSheet
import app.taltavan.ui.dialog.RechargeDialog
import app.taltavan.ui.payment.WalletWebViewActivity
import app.taltavan.ui.themes.CombineThemeViewModel
import com.bumptech.glide.Glide
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import app.taltavan.databinding.ThemeListingBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OtherThemeListingActivity : BaseActivity<ThemeListingBinding>() {

    companion object {
        /**
         * Intent key whose value is a TagMappingDto serialized as JSON and parsed by initValues.
         */
        private const val EXTRA_TAG = "tag"
    }

    val combineThemeViewModel: CombineThemeViewModel by viewModels()

    /**
     * Stays null when the extra is absent, so the title falls back to "Home", the banner is hidden
     * and refresh requests nothing.
     */
    private var currentSelectedTag: TagMappingDto? = null
    /**
     * Assigned only in setUpAdapter, so reading it before setupRecyclerView runs throws.
     */
    lateinit var adapter: ThemeListingAdapter
    /**
     * Kept so that opening a new call sheet can first dismiss the one already showing.
     */
    private var callingSheetBottomSheet: CallTypeBottomSheet? = null
    /**
     * Kept for the same reason as the call sheet: a new recharge dialog first dismisses the
     * previous one.
     */
    private var rechargeDialog: RechargeDialog? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initValues()
        applyThemeBackground()
        setupToolbar()
        onClicks()
        setupRecyclerView()
        // Collection is launched before refresh asks for data.
        observeEvent()
        refresh()
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): ThemeListingBinding {
        return ThemeListingBinding.inflate(layoutInflater)
    }


    /**
     * Only LISTING_5 gets a two-column vertical staggered grid; every other theme is a single
     * linear list. The when has no else branch, so it has to name every ListingTheme entry.
     */
    private fun applyLayoutManager() {
        binding.recyclerView.layoutManager = when (getCurrentTheme()) {
            ListingTheme.LISTING_5 -> StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            ListingTheme.LISTING_1 -> LinearLayoutManager(this)
            ListingTheme.LISTING_2 -> LinearLayoutManager(this)
            ListingTheme.LISTING_6 -> LinearLayoutManager(this)
            ListingTheme.LISTING_3 -> LinearLayoutManager(this)
            ListingTheme.LISTING_4 -> LinearLayoutManager(this)
        }
    }

    /**
     * LISTING_2 and LISTING_6 are all white with black icons. The other themes use a gradient root
     * with white icons: LISTING_1 uses a rounded-bottom toolbar, and LISTING_3, LISTING_4 and
     * LISTING_5 use a colorPrimary toolbar.
     */
    private fun applyThemeBackground() {
        when (getCurrentTheme()) {
            ListingTheme.LISTING_1 -> {
                binding.root.background = ContextCompat.getDrawable(this, DrawableRes.theme_one_listing_gradient)
                binding.toolbar.setBackgroundResource(DrawableRes.bottom_corner_background)
                applyToolbarIconColors(isLightTheme = false)
            }
            ListingTheme.LISTING_2 -> {
                binding.root.setBackgroundColor(ContextCompat.getColor(this, ColorRes.white))
                binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, ColorRes.white))
                applyToolbarIconColors(isLightTheme = true)
            }
            ListingTheme.LISTING_3 -> {
                binding.root.background = ContextCompat.getDrawable(this, DrawableRes.theme_three_listing_gradient)
                binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, ColorRes.colorPrimary))
                applyToolbarIconColors(isLightTheme = false)
            }
            ListingTheme.LISTING_4, ListingTheme.LISTING_5 -> {
                binding.root.background = ContextCompat.getDrawable(this, DrawableRes.theme_four_listing_gradient)
                binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, ColorRes.colorPrimary))
                applyToolbarIconColors(isLightTheme = false)
            }
            ListingTheme.LISTING_6 ->{
                binding.root.setBackgroundColor(ContextCompat.getColor(this, ColorRes.white))
                binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, ColorRes.white))
                applyToolbarIconColors(isLightTheme = true)
            }
        }
    }
    /**
     * isLightTheme picks black for text and icon tints, otherwise white; the same colour is reused
     * for the balance chip's border.
     */
    private fun applyToolbarIconColors(isLightTheme: Boolean) {
        val iconColor = ContextCompat.getColor(this , if (isLightTheme) ColorRes.black else ColorRes.white)
        val tintList = ColorStateList.valueOf(iconColor)

        binding.toolbarTitle.setTextColor(iconColor)
        binding.userBalanceLeft.setTextColor(iconColor)
        binding.backButton.imageTintList = tintList
        binding.walletIcon.imageTintList = tintList
        binding.othersProfileThemeOne.imageTintList = tintList

        // The border is only restyled when the chip's background is a GradientDrawable. Its width
        // is 1dp in pixels, truncated; for example, a density of 2.75 gives 2 px.
        binding.homeBalanceParent.background?.let { background ->
            if (background is GradientDrawable) {
                val strokeWidth = (1 * resources.displayMetrics.density).toInt()
                background.setStroke(strokeWidth, iconColor)
            }
        }
    }


    /**
     * The config string must exactly equal an enum name, so "LISTING_3" matches but "listing_3"
     * does not. A missing config, a missing field or an unknown name all fall back to LISTING_1.
     */
    private fun getCurrentTheme(): ListingTheme {
        val selectedTheme = App.otherAppConfig?.appScreenConfigDto?.listingPage
        return ListingTheme.entries.find { it.name == selectedTheme } ?: ListingTheme.LISTING_1
    }

    private fun initValues() {
        intent.getStringExtra(EXTRA_TAG)?.let {
            currentSelectedTag = Gson().fromJson(it, TagMappingDto::class.java)
        }
    }


    /**
     * The banner is hidden both when there is no tag and when the tag's URL is null or empty.
     */
    private fun loadBanner() {
        val bannerUrl = currentSelectedTag?.bannerImageUrl
        if (bannerUrl.isNullOrEmpty()) {
            binding.bannerImage.isVisible = false
        } else {
            binding.bannerImage.isVisible = true
            Glide.with(this).load(bannerUrl).into(binding.bannerImage)
        }
    }

    /**
     * Runs in lifecycleScope, so the collection is cancelled when the activity is destroyed.
     */
    private fun observeEvent() = lifecycleScope.launch { combineThemeViewModel.state.collect(ThemeStateCollector(this@OtherThemeListingActivity)) }


    private fun onClicks() {
        // The wallet screen is told it was opened from the wallet icon via the TRIGGER_SOURCE
        // extra.
        binding.homeBalanceParent.setOnClickListener {
            val intent = Intent(this, WalletWebViewActivity::class.java)
            intent.putExtra("TRIGGER_SOURCE", "WALLET_ICON")
            startActivity(intent)
        }
        // Both profile icons open the same account sheet; setupProfileIconVisibility decides which
        // of the two is visible.
        binding.othersProfileThemeOne.setOnClickListener { showAccountBottomSheet() }
        binding.othersProfileThemeTwo.setOnClickListener { showAccountBottomSheet() }
    }

    private fun refresh() {
        // Nothing is fetched unless a tag was parsed and it carries a non-null tagId.
        currentSelectedTag?.tagId?.let {
            combineThemeViewModel.fetchStreamersByTag(it, true)
        }
    }

    private fun setUpAdapter() {
        adapter = ThemeListingAdapter(ThemeItemClickCallback(this))
        binding.recyclerView.adapter = adapter
        // Turns off touch splitting, so a multi-touch gesture cannot be delivered to two list
        // items at once.
        binding.recyclerView.setMotionEventSplittingEnabled(false)
    }

    private fun setupProfileIconVisibility() {
        // The explore-page setting, not the listing theme, chooses the icon: EXPLORE_2, EXPLORE_4
        // and EXPLORE_6 show the second icon, and any other value, including null, shows the
        // first.
        when (App.otherAppConfig?.appScreenConfigDto?.explorePage) {
            "EXPLORE_2", "EXPLORE_4", "EXPLORE_6" -> {
                binding.othersProfileThemeOne.isGone = true
                binding.othersProfileThemeTwo.isVisible = true
            }

            else -> {
                binding.othersProfileThemeOne.isVisible = true
                binding.othersProfileThemeTwo.isGone = true
            }
        }
    }

    private fun setupRecyclerView() {
        applyLayoutManager()
        setUpAdapter()
    }

    private fun setupToolbar() {
        binding.toolbarTitle.text = currentSelectedTag?.tagName ?: "Home"
        // The balance text starts as the currency sign, a space, then 0; nothing else in this
        // class updates it.
        binding.userBalanceLeft.text = "${App.talktimeCurrencySign} ${0}"
        binding.backButton.setOnClickListener { finish() }


        // Both calls below read state set earlier: the config for icon visibility and the parsed
        // tag for the banner.
        setupProfileIconVisibility()
        loadBanner()
    }
    private fun showAccountBottomSheet() {
        AccountBottomSheet.newInstance().show(supportFragmentManager, AccountBottomSheet::class.java.simpleName)
    }

    /**
     * The previous sheet is dismissed with state loss allowed, so it also works after state is
     * saved. A fresh sheet is then built with no balance and callbacks bound to this activity.
     */
    fun showCallSheet(item: StreamerModel) {
        if (callingSheetBottomSheet != null)
            callingSheetBottomSheet?.dismissAllowingStateLoss()
        callingSheetBottomSheet = null

        callingSheetBottomSheet = CallTypeBottomSheet(
            userBalance = null,
            streamerModel = item,
            videoClick = CallSheetCallback(this),
            openRechargeDialog = CallSheetRechargeCallback(this)
        )
        callingSheetBottomSheet?.show(supportFragmentManager, "bottomSheet")
    }

    /**
     * isChat is nullable; only true selects the unpaid-chat message, while false and null both
     * select the general unpaid message.
     */
    internal fun showRechargeDialog(isChat: Boolean? = false) {
        try {
            if (rechargeDialog != null)
                rechargeDialog?.dismissAllowingStateLoss()

            rechargeDialog = RechargeDialog(
                msg = getString(if (isChat == true) StringRes.recharge_message_unpaid_chat else StringRes.recharge_message_unpaid),
                source = "CALL_INITIATE_HOMEPAGE",
                dismissCallback = RechargeDismissCallback,
                cancelCallback = RechargeCancelCallback,
                confirmCallback = RechargeConfirmCallback,
                false,
                false
            )
            rechargeDialog?.setCancelable(true)

            // If the dialog is already added or visible, the method returns here without showing
            // it again.
            if (rechargeDialog?.isAdded == true || rechargeDialog?.isVisible == true)
                return

            rechargeDialog?.show(supportFragmentManager, "RechargeDialog")
        } catch (e: Exception) {
            // Any exception thrown while building or showing the dialog ends here as a generic
            // unknown-error toast instead of propagating.
            toast(this@OtherThemeListingActivity, getString(StringRes.error_unknown))
        }

    }
}
