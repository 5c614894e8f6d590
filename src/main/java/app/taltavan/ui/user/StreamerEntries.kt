package app.taltavan.ui.user

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.App
import app.taltavan.IdResources
import app.taltavan.R
import app.taltavan.ui.bottomsheet.FilterBottomSheet
import app.taltavan.ui.bottomsheet.TabbedFilterBottomSheet
import app.taltavan.ui.bottomsheet.FilterSheetListener
import app.taltavan.ui.home.HomeViewModel
import app.taltavan.ui.login.LoginActivity
import app.taltavan.ui.other.OthersExploreActivity
import app.taltavan.ui.themes.CombineThemeActivity

/**
 * The home's way to the streamers: the lists (popular, for you, low rates, my languages), the
 * filter sheet (the tabbed one in the new-UI builds) and, when the config has them, the themed
 * screens. The filter's choice is kept (STREAMER_FILTER) and applies to the lists.
 */
object StreamerEntries {
    fun attach(activity: AppCompatActivity) {
        activity.findViewById<View>(IdResources.homePopular)?.setOnClickListener { openList(activity, "PREMIUM") }
        activity.findViewById<View>(IdResources.homeForYou)?.setOnClickListener { openList(activity, "PREMIUM", forYou = true) }
        activity.findViewById<View>(IdResources.homeLowRates)?.setOnClickListener { openList(activity, "LOW_RATES") }
        activity.findViewById<View>(IdResources.homeMyLanguages)?.setOnClickListener { openList(activity, "MY_LANGUAGES") }
        activity.findViewById<View>(IdResources.homeFilter)?.setOnClickListener { openFilter(activity) }
        val themed = App.otherAppConfig != null
        activity.findViewById<View>(IdResources.homeExplore)?.apply {
            visibility = if (themed) View.VISIBLE else View.GONE
            setOnClickListener { activity.startActivity(Intent(activity, OthersExploreActivity::class.java)) }
        }
        activity.findViewById<View>(IdResources.homeThemes)?.apply {
            visibility = if (themed) View.VISIBLE else View.GONE
            setOnClickListener {
                activity.startActivity(Intent(activity, CombineThemeActivity::class.java)
                    .putExtra("extra_title", activity.getString(R.string.st_themes)))
            }
        }
    }

    fun openList(context: Context, screenType: String, forYou: Boolean = false) {
        context.startActivity(Intent(context, PremiumStreamerActivity::class.java)
            .putExtra("screenType", screenType)
            .putExtra("isFromForYou", forYou)
            .putExtra("lowRateValue", context.getString(R.string.low_rates)))
    }

    private fun openFilter(activity: AppCompatActivity) {
        val listener = FilterSheetListener { selection ->
            HomeViewModel.saveFilter(activity, selection)
            openList(activity, "PREMIUM")
        }
        val sheet = if (LoginActivity.isNewUIApp) TabbedFilterBottomSheet.newInstance(HomeViewModel.savedFilter(activity), false, listener)
        else FilterBottomSheet.newInstance(HomeViewModel.savedFilter(activity), listener)
        sheet.show(activity.supportFragmentManager, "FilterBottomSheet")
    }
}
