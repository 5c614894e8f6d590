/*
 * Shows a themed screen of streamers filtered by tag, with its layout picked from the app's
 * explore-page config. onCreate sets up the views, starts collecting the view model's streamer
 * flow and then selects the first tag. Choosing a tag, either at start or by a click, updates
 * selectedTagId, swaps the banner and calls fetchStreamersByTag, and each list the view model
 * emits is passed to streamerAdapter. Call and message clicks never start a call; every path ends
 * in a recharge dialog, shown with the streamer's rate for calls. The setup order in onCreate
 * matters, because the later steps read fields that the earlier steps fill.
 */
package app.taltavan.ui.themes

import app.taltavan.ui.login.BaseActivity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.taltavan.App
import app.taltavan.ColorRes
import app.taltavan.StringRes
import app.taltavan.adapters.StreamerAdapter
import app.taltavan.adapters.StreamerListener
import app.taltavan.adapters.TagAdapter
import app.taltavan.common.utils.ThemeType
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.Balance
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.TagMappingDto
import app.taltavan.ui.bottomsheet.AccountBottomSheet
import app.taltavan.ui.bottomsheet.CallTypeBottomSheet
import app.taltavan.ui.dialog.RechargeDialog
import app.taltavan.ui.home.HomeConstants
import app.taltavan.ui.payment.WalletWebViewActivity
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import app.taltavan.databinding.ActivityThemeBinding
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class CombineThemeActivity : BaseActivity<ActivityThemeBinding>(), StreamerListener {

    private val viewModel: CombineThemeViewModel by viewModels()

    private lateinit var streamerAdapter: StreamerAdapter
    private var rechargeDialog: RechargeDialog? = null
    private var callingSheetBottomSheet: CallTypeBottomSheet? = null

    /**
     * Filled from config in setupTagRecyclerView; while it is empty, no streamers are requested at
     * start.
     */
    private var tagList: List<TagMappingDto> = emptyList()
    private var selectedTagId: Int? = null

    /**
     * Lazy, so the theme is read from config once per activity instance, and later config changes
     * do not apply.
     */
    private val currentTheme: ThemeType by lazy {
        ThemeType.fromConfig(App.otherAppConfig?.appScreenConfigDto?.explorePage)
    }

    private lateinit var tagAdapter: TagAdapter

    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityThemeBinding =
        ActivityThemeBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only COMBINED_2 and COMBINED_5 force a white root background; the other themes keep the
        // layout's own background.
        if (currentTheme == ThemeType.COMBINED_2 || currentTheme == ThemeType.COMBINED_5) {
            binding.root.setBackgroundColor(ContextCompat.getColor(this, ColorRes.white))
        }

        setupToolbar()
        setupProfileIconVisibility()
        // This must run before loadInitialData, which reads the tagList filled here.
        setupTagRecyclerView()
        // This must run before observeViewModel, whose collector uses the lateinit
        // streamerAdapter.
        setupRecyclerView()
        observeViewModel()
        loadInitialData()
    }

    private fun applyLayoutManager() {
        binding.recyclerView.layoutManager = when (currentTheme) {
            // COMBINED_4 shows streamers in a two-column staggered grid; every other theme uses a
            // single vertical list.
            ThemeType.COMBINED_4 -> StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            else                  -> LinearLayoutManager(this)
        }
    }

    private fun loadBannerImage(url: String?) {
        // A null or empty URL hides the banner, so a tag without an image does not keep the
        // previous tag's banner.
        if (!url.isNullOrEmpty()) {
            binding.bannerImage.apply {
                visibility = View.VISIBLE
                Glide.with(this@CombineThemeActivity)
                    .load(url)
                    .into(binding.bannerImage)
            }
        } else {
            binding.bannerImage.visibility = View.GONE
        }
    }

    private fun loadInitialData() {
        // With no tags, nothing is selected and the streamer list stays empty.
        if (tagList.isNotEmpty()) {
            val firstTag = tagList[0]
            selectedTagId = firstTag.tagId
            loadBannerImage(firstTag.bannerImageUrl)
            // The second argument is true on every fetch in this screen, both here and in the tag
            // click handler.
            selectedTagId?.let { viewModel.fetchStreamersByTag(it, true) }
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.streamers.collect { streamers ->
                streamerAdapter.submitList(streamers)
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbarTitle.text = intent.getStringExtra(EXTRA_TITLE) ?: "Home"
        // The balance starts as the currency sign followed by 0, for example "₹ 0".
        binding.userBalanceLeft.text = "${App.talktimeCurrencySign} 0"

        binding.homeBalanceParent.setOnClickListener {
            val intent = Intent(this, WalletWebViewActivity::class.java)
            intent.putExtra("TRIGGER_SOURCE", "WALLET_ICON_OTHER")
            startActivity(intent)
        }
    }

    private fun setupProfileIconVisibility() {
        // The raw explorePage string decides this, not currentTheme; EXPLORE_2, EXPLORE_4 and
        // EXPLORE_6 show the second icon, and any other value, including null, shows the first.
        when (App.otherAppConfig?.appScreenConfigDto?.explorePage) {
            "EXPLORE_2", "EXPLORE_4", "EXPLORE_6" -> {
                binding.othersProfileThemeOne.visibility = View.GONE
                binding.othersProfileThemeTwo.visibility = View.VISIBLE
            }
            else -> {
                binding.othersProfileThemeOne.visibility = View.VISIBLE
                binding.othersProfileThemeTwo.visibility = View.GONE
            }
        }

        binding.othersProfileThemeOne.setOnClickListener { showAccountBottomSheet() }
        binding.othersProfileThemeTwo.setOnClickListener { showAccountBottomSheet() }
    }

    private fun setupTagRecyclerView() {
        tagList = App.otherAppConfig?.tagMappingDtoList ?: emptyList()

        // A tag with a null tagId still clears or changes the banner and the selection, but
        // triggers no fetch.
        tagAdapter = TagAdapter(currentTheme) { tag ->
            selectedTagId = tag.tagId
            loadBannerImage(tag.bannerImageUrl)
            tag.tagId?.let { viewModel.fetchStreamersByTag(it, true) }
        }

        when {
            // COMBINED_2 shows tags as a vertical sidebar and hides the horizontal strip; every
            // other theme does the reverse.
            currentTheme == ThemeType.COMBINED_2 -> {
                binding.tagRecyclerView.visibility = View.GONE
                binding.sidebarRecyclerView.apply {
                    visibility = View.VISIBLE
                    layoutManager = LinearLayoutManager(this@CombineThemeActivity)
                    adapter = tagAdapter
                }
            }
            else -> {
                binding.sidebarRecyclerView.visibility = View.GONE
                binding.tagRecyclerView.apply {
                    visibility = View.VISIBLE
                    layoutManager = LinearLayoutManager(this@CombineThemeActivity, RecyclerView.HORIZONTAL, false)
                    adapter = tagAdapter
                }
            }
        }

        tagAdapter.submitList(tagList)
    }

    private fun setupRecyclerView() {
        streamerAdapter = StreamerAdapter(this, currentTheme)
        // The layout manager is attached before the adapter, so the grid or list choice is in
        // place before the first items bind.
        applyLayoutManager()
        binding.recyclerView.adapter = streamerAdapter
    }

    private fun showAccountBottomSheet() {
        AccountBottomSheet.newInstance().show(supportFragmentManager, AccountBottomSheet::class.java.simpleName)
    }

    override fun onCallClick(streamer: StreamerModel) = handleCallClick(streamer)
    override fun onMessageClick(streamer: StreamerModel) = handleMessageClick(streamer)
    /**
     * Plain taps and long presses on a streamer do nothing on this screen.
     */
    override fun onItemClick(streamer: StreamerModel) { }
    override fun onLongItemClick(streamer: StreamerModel, position: Int) { }

    private fun handleCallClick(streamer: StreamerModel) {
        // Any sheet still open is dismissed first, so repeated taps never stack two call-type
        // sheets.
        callingSheetBottomSheet?.let { it.dismissAllowingStateLoss(); callingSheetBottomSheet = null }
        // The sheet gets a zeroed Balance; its dismiss callback clears the reference so the next
        // tap starts fresh.
        callingSheetBottomSheet = CallTypeBottomSheet(
            Balance(0.0, 0.0, 0),
            streamer,
            { isVideoCall: Boolean -> if (isVideoCall) handleVideoCall(streamer) else handleAudioCall(streamer) },
            { callingSheetBottomSheet = null }
        ).also { it.show(supportFragmentManager, "bottomSheet") }
    }

    private fun handleMessageClick(streamer: StreamerModel) {
        // The streamer is ignored, and every message tap shows the same unpaid recharge text.
        showRechargeDialog(getString(StringRes.recharge_message_unpaid))
    }

    private fun handleAudioCall(streamer: StreamerModel) {
        try {
            // Audio calls quote audioUserRate, while video calls quote displayRate.
            showRechargeDialogWithRate(streamer.audioUserRate)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun handleVideoCall(streamer: StreamerModel) {
        try {
            showRechargeDialogWithRate(streamer.displayRate)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun showRechargeDialogWithRate(rate: Double) {
        try {
            var message = String.format(
                getString(StringRes.recharge_message_with_rate),
                rate.formatByNumberRupee()
            )
            // When the minimum is above 1, for example 3, the message uses the minute template
            // filled with "3" and the formatted rate; at 1 or below, the plain rate template is
            // used.
            if (HomeConstants.minUserBalanceToCallInMinutes > 1) {
                message = String.format(
                    getString(StringRes.recharge_message_with_rate_min_minute),
                    HomeConstants.minUserBalanceToCallInMinutes.toString(),
                    rate.formatByNumberRupee()
                )
            }
            showRechargeDialog(message)
        } catch (e: Exception) {
            // Any failure while formatting or showing the dialog becomes a generic error toast
            // instead of a crash.
            toast(this, getString(StringRes.error_unknown))
        }
    }

    private fun showRechargeDialog(rechargeText: String) {
        try {
            // The previous dialog is dismissed before it is replaced, so only one recharge dialog
            // is on screen.
            rechargeDialog?.dismissAllowingStateLoss()
            rechargeDialog = RechargeDialog(
                rechargeText,
                "CALL_INITIATE_HOMEPAGE",
                {},
                {},
                {},
                false,
                false
            )
            rechargeDialog?.isCancelable = true
            // A dialog created a moment ago is not yet added or visible, so the show step runs for
            // each new dialog.
            if (rechargeDialog == null || (rechargeDialog?.isAdded == false && rechargeDialog?.isVisible == false)) {
                rechargeDialog?.show(supportFragmentManager, "RechargeDialog")
            }
        } catch (e: Exception) {
            toast(this, getString(StringRes.error_unknown))
        }
    }

    companion object {
        /**
         * This is the intent key for the toolbar title; if it is absent, the title falls back to
         * "Home".
         */
        private const val EXTRA_TITLE = "extra_title"
    }
}
