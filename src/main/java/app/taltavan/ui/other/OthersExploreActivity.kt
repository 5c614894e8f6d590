/*
 * Builds the explore screen from the app's shared other-app config, read again through
 * App.getOtherAppConfig() by each setup step. onCreate binds the text and navigation clicks, then
 * calls setupExploreTagList, onClick and setUpAccountButtonVisibility in turn. The one explorePage
 * string picks the adapter's Explore style, the list's layout manager and which account button
 * shows. A missing or unknown page falls back to the EXPLORE_1 look everywhere: theme-one button,
 * vertical list.
 */
package app.taltavan.ui.other

import app.taltavan.ui.login.BaseActivity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.taltavan.App
import app.taltavan.adapters.TagListAdapter
import app.taltavan.data.model.Explore
import app.taltavan.ui.bottomsheet.AccountBottomSheet
import app.taltavan.ui.iconpack.AssetPackActivity
import app.taltavan.ui.other_functionality.AgeCalculatorActivity
import app.taltavan.ui.payment.WalletWebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import app.taltavan.databinding.OthersExploreBinding
import timber.log.Timber

@AndroidEntryPoint
class OthersExploreActivity : BaseActivity<OthersExploreBinding>() {

    // ----------------------------- setup -----------------------------------

    private fun onClick() {
        // Both account buttons open the same sheet, and only one is visible at a time (see
        // setUpAccountButtonVisibility).
        binding.othersProfileThemeOne.setOnClickListener { showAccountBottomSheet() }
        binding.othersProfileThemeTwo.setOnClickListener { showAccountBottomSheet() }

        // balance row
        binding.balanceParent.setOnClickListener {
            // Opens the wallet screen, tagged with the WALLET_ICON trigger source as an extra.
            val intent = Intent(this, WalletWebViewActivity::class.java)
            intent.putExtra("TRIGGER_SOURCE", "WALLET_ICON")
            startActivity(intent)
        }
    }

    private fun setUpAccountButtonVisibility() {
        // A null config, null screen config or unmatched string all land in the else branch.
        when (App.getOtherAppConfig()?.appScreenConfigDto?.explorePage) {
            "EXPLORE_2", "EXPLORE_4", "EXPLORE_6" -> {
                binding.othersProfileThemeOne.visibility = View.GONE
                binding.othersProfileThemeTwo.visibility = View.VISIBLE
            }

            else -> { // EXPLORE_1, EXPLORE_3, EXPLORE_5, unknown
                binding.othersProfileThemeOne.visibility = View.VISIBLE
                binding.othersProfileThemeTwo.visibility = View.GONE
            }
        }
    }

    private fun setupExploreTagList() {
        // With no config the tag list is empty, so the adapter still gets a non-null list.
        val data = App.getOtherAppConfig()?.tagMappingDtoList ?: arrayListOf()
        val explorePage = App.getOtherAppConfig()?.appScreenConfigDto?.explorePage

        // Explore.valueOf throws on a name that isn't an enum constant, for example "EXPLORE_9".
        // The catch maps that to EXPLORE_1, and a null page takes the same default through the
        // elvis.
        val explore = try {
            Explore.valueOf(
                explorePage
                    ?: "EXPLORE_1"
            )
        } catch (e: Exception) {
            Explore.EXPLORE_1
        }


        val adapter = TagListAdapter(data, explore, TagSelectListener(this))

        // The switch uses the raw string rather than the parsed enum, so an unknown page gets the
        // vertical list, which matches the EXPLORE_1 fallback above.
        when (explorePage) {
            "EXPLORE_3" -> { // horizontal
                binding.exploreTagList.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                binding.exploreTagList.adapter = adapter
            }

            "EXPLORE_2", "EXPLORE_4", "EXPLORE_5", "EXPLORE_6" -> { // grid
                // Two-column grid. For example, 5 tags fill three rows: 2, 2 and 1.
                binding.exploreTagList.layoutManager = GridLayoutManager(this, 2)
                binding.exploreTagList.adapter = adapter
            }

            else -> { // default vertical list
                binding.exploreTagList.layoutManager = LinearLayoutManager(this)
                binding.exploreTagList.adapter = adapter
            }
        }
    }

    private fun showAccountBottomSheet() {
        // The class's simple name is the fragment tag.
        val bottomSheetFragment = AccountBottomSheet.newInstance()
        bottomSheetFragment.show(
            supportFragmentManager,
            AccountBottomSheet::class.java.simpleName
        )
    }

    // ---------------------------- lifecycle --------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vwOtherFunc.setOnClickListener { AgeCalculatorActivity.start(this) }
        binding.vwOtherFuncOther.setOnClickListener { AssetPackActivity.start(this) }

        // A null config leaves the description text empty.
        binding.exploreAppText.text = App.getOtherAppConfig()?.appDescription
        // Initialize balance

        binding.userBalanceLeft.text = "${App.getTalktimeCurrencySign()} 0"
        Timber.e("OUTPUT ${App.getOtherAppConfig()}")

        // Each setup step reads the config on its own, so their order doesn't change what they
        // show.
        setupExploreTagList()
        onClick()
        setUpAccountButtonVisibility()


    }

    override fun inflateLayout(layoutInflater: LayoutInflater): OthersExploreBinding =
        OthersExploreBinding.inflate(layoutInflater)
}
