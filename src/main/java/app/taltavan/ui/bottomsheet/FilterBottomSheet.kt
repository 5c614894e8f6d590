/*
 * Presents a full-height bottom sheet where the user picks a sort type, a gender, a language and a
 * country from chip groups, and reports the choice to a listener when the apply or remove button
 * closes the sheet. The starting choice arrives in the arguments bundle that the companion's
 * filterArguments writes. In that bundle -2 means no language and an empty string means no
 * country. Each check or uncheck rewrites the matching field and refreshes the apply button text.
 * Language and country lists come from the activity-scoped UserViewModel cache, or from a fetch
 * whose result arrives through the observed event flow. Each list can expand to every entry or
 * collapse to its popular subset, and the back key collapses an expanded list before it dismisses
 * the sheet.
 */
package app.taltavan.ui.bottomsheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.taltavan.App
import app.taltavan.AppStyles
import app.taltavan.ColorRes
import app.taltavan.LayoutIds
import app.taltavan.common.utils.extensions.capitalizeFirstLetter
import app.taltavan.data.model.CountryModel
import app.taltavan.data.model.FilterSelection
import app.taltavan.data.model.LanguageResponse
import app.taltavan.databinding.FragmentFilterBinding
import app.taltavan.ui.login.LoginActivity
import app.taltavan.ui.user.StreamerSearchActivity
import app.taltavan.ui.user.UserViewModel
import timber.log.Timber

/**
 * Hilt entry point for the activity-scoped view model. The four current choices live in fields and
 * leave the sheet only through listener, when the apply or remove button is pressed.
 */
@AndroidEntryPoint
class FilterBottomSheet : BaseBottomSheetFragment() {

    /**
     * Shared with the host activity, so the cached language and country lists and both expansion
     * flags outlive this sheet and are seen by the next one.
     */
    private val viewModel by activityViewModels<UserViewModel>()
    /**
     * -2 means no language chosen. It comes from the arguments default and from unchecking a chip,
     * and takeIf turns it into null before it leaves the sheet.
     */
    private var currentSelectedLanguageId: Int? = null
    private var currentSelectedFilterType: String? = null
    /**
     * Null means no gender chosen; unchecking a gender chip sets it back to null.
     */
    private var currentSelectedGender: String? = null
    /**
     * Two-letter country code. An empty string, like null, means no country, and unchecking a
     * country chip stores the empty string.
     */
    internal var currentSelectedCountry: String? = null
    /**
     * Receives the final FilterSelection from the apply and remove buttons just before dismiss.
     * Nothing is sent when the back key closes the sheet.
     */
    var listener: FilterSheetListener? = null
    /**
     * True while the country chips are being rebuilt. handleBackPress ignores the back key until
     * the rebuild has added its chips and cleared this flag.
     */
    internal var forceStopBackPress = false

    private lateinit var binding: FragmentFilterBinding

    /**
     * Builds the text for a language chip. Example: "German" with "Deutsch" gives "German
     * (Deutsch)". Indices 0 to 6 get 14 dp, and indices 7 to 16, "(Deutsch)", get 12 dp. The space
     * at index 6 carries no span.
     */
    private fun getFormattedSpannableString(language: String, nativeName: String): SpannableString {
        // Without a native name the chip shows the plain language name with no size spans.
        if (nativeName.isEmpty()) return SpannableString(language)

        val spanString = SpannableString("$language ($nativeName)")
        spanString.setSpan(
            AbsoluteSizeSpan(14, true),
            0,
            language.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Set smaller size for the native name (starting after the language name)
        spanString.setSpan(
            AbsoluteSizeSpan(12, true),
            language.length + 1,
            spanString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spanString
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, so the dialog uses
        // the app's bottom-sheet theme.
        setStyle(STYLE_NORMAL, AppStyles.AppBottomSheetDialogTheme)
    }

    /**
     * The back key is handled on key release, so handleBackPress can collapse an expanded list
     * instead of closing. If the cast to BottomSheetDialog throws, a fresh dialog from super is
     * returned without this key handling.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return try {
            (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
                setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                        handleBackPress()
                        true
                    } else false
                }
            }
        } catch (ex: Exception) {
            Timber.e("Error in onCreateDialog $ex")
            super.onCreateDialog(savedInstanceState)
        }
    }

    /**
     * Unwinds one level per press. An expanded country list collapses first, then an expanded
     * language list, and only when neither is expanded does the sheet dismiss. Each branch clears
     * its flag before calling the UI handler, because the handler picks its layout from that flag.
     */
    private fun handleBackPress() {
        if (!forceStopBackPress) {
            when {
                viewModel.isCountryViewExpanded -> {
                    viewModel.isCountryViewExpanded = false
                    handleCountrySelectionUI()
                }

                viewModel.isLanguageViewExpanded -> {
                    viewModel.isLanguageViewExpanded = false
                    handleLanguageSelectionUI()
                }

                else -> dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentFilterBinding.inflate(inflater, container, false)

        // filterArguments always writes the language key, using -2 when nothing is chosen. The
        // other three values may be null, which means nothing chosen.
        currentSelectedLanguageId = arguments?.getInt(SELECTED_LANGUAGE) as Int
        currentSelectedGender = arguments?.getString(SELECTED_GENDER)
        currentSelectedFilterType = arguments?.getString(SELECTED_SORT_TYPE)
        currentSelectedCountry = arguments?.getString(SELECTED_COUNTRY)

        // Expand the sheet to full height once it is shown
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            // design_bottom_sheet is the Material sheet container. Stretching it to MATCH_PARENT
            // and forcing STATE_EXPANDED opens the sheet at full height instead of a partial one.
            if (bottomSheet != null) {
                bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The search bar and tempView1 are shown in opposite cases of LoginActivity.isOdioApps, so
        // exactly one of them is visible.
        binding.searchBarLayout.visibility = if (!LoginActivity.isOdioApps) View.VISIBLE else View.GONE
        binding.tempView1.visibility = if (LoginActivity.isOdioApps) View.VISIBLE else View.GONE

        // Collection starts before any fetch, so the LanguageList and CountryList events from
        // getLanguageList and getCountryList reach this sheet. A non-empty cache is drawn directly
        // without fetching.
        observeEvent()
        if (viewModel.saveLanguages.isEmpty()) viewModel.getLanguageList()
        else setUpLanguageList(viewModel.saveLanguages)

        if (viewModel.saveCountries.isEmpty()) viewModel.getCountryList()
        else setUpCountryList(viewModel.saveCountries)
        // Reads the fields filled in onCreateView to decide whether the remove button shows and
        // what the apply button says.
        showTags()

        initViews()
        onClicks()

        // Sort chips are drawn only when App.sortBy has been loaded; otherwise the sort group
        // stays empty.
        App.sortBy?.let { setUpSortAndFilterList(it) }

        // Setup gender chips
        setUpGenderList(arrayListOf("MALE", "FEMALE"))
    }

    /**
     * Picks its layout from viewModel.isCountryViewExpanded, which callers set beforehand.
     * Expanded lists every country and hides the sort, gender and language sections and the search
     * bar. Collapsed redraws the popular subset and restores those sections.
     */
    private fun handleCountrySelectionUI(forceShrink: Boolean = false) {
        when {
            viewModel.isCountryViewExpanded -> {
                // Expanding rebuilds the group with every country, and collapsing rebuilds it
                // with the popular subset, as the languages do.
                setUpCountryList(viewModel.saveCountries, true)
                binding.apply {
                    filterSortParent.visibility = View.GONE
                    filterGenderParent.visibility = View.GONE
                    filterLanguageParent.visibility = View.GONE
                    searchBarLayout.visibility = View.GONE
                    filterCountryParent.visibility = View.VISIBLE
                    viewModel.isCountryViewExpanded = true
                    dummyView.visibility = View.VISIBLE
                    popularCountryTag.visibility = View.GONE
                    // The same link reads Close while expanded and View All while collapsed, and
                    // the title changes with it.
                    viewHideAllCountries.text = "Close"
                    countryTitle.text = "Choose a country:"

                }
            }

            else -> {
                setUpCountryList(viewModel.saveCountries)
                binding.apply {
                    filterSortParent.visibility = View.VISIBLE
                    filterGenderParent.visibility = View.VISIBLE
                    filterLanguageParent.visibility = View.VISIBLE
                    filterCountryParent.visibility = View.VISIBLE
                    // Collapsing restores the search bar by the same isOdioApps rule used in
                    // onViewCreated, not simply to visible.
                    searchBarLayout.visibility = if (!LoginActivity.isOdioApps) View.VISIBLE else View.GONE
                    viewModel.isCountryViewExpanded = false
                    dummyView.visibility = View.GONE
                    viewHideAllCountries.text = "View All"
                    popularCountryTag.visibility = View.VISIBLE
                    countryTitle.text = "Filter by country:"
                }
            }
        }
    }

    /**
     * Mirrors handleCountrySelectionUI for languages. The expanded branch keeps only the language
     * section visible and lists every language. The collapsed branch restores all sections and the
     * popular subset. It reads viewModel.isLanguageViewExpanded, so callers flip that flag first.
     */
    private fun handleLanguageSelectionUI(forceShrink: Boolean = false) {
        when {
            viewModel.isLanguageViewExpanded -> {
                setUpLanguageList(viewModel.saveLanguages, true)
                binding.apply {
                    filterSortParent.visibility = View.GONE
                    filterGenderParent.visibility = View.GONE
                    filterLanguageParent.visibility = View.VISIBLE
                    filterCountryParent.visibility = View.GONE
                    searchBarLayout.visibility = View.GONE
                    viewModel.isLanguageViewExpanded = true
                    dummyView.visibility = View.VISIBLE
                    popularLanguageTag.visibility = View.GONE
                    viewHideAllLanguages.text = "Close"
                    languageTitle.text = "Choose a Language:"
                }
            }

            else -> { // Case to shrink languageView
                setUpLanguageList(viewModel.saveLanguages)

                binding.apply {
                    filterSortParent.visibility = View.VISIBLE
                    filterGenderParent.visibility = View.VISIBLE
                    filterLanguageParent.visibility = View.VISIBLE
                    filterCountryParent.visibility = View.VISIBLE
                    searchBarLayout.visibility = if (!LoginActivity.isOdioApps) View.VISIBLE else View.GONE
                    viewModel.isLanguageViewExpanded = false
                    dummyView.visibility = View.GONE
                    viewHideAllLanguages.text = "View All"
                    popularLanguageTag.visibility = View.VISIBLE
                    languageTitle.text = "Filter by Language:"
                }
            }
        }
    }

    private fun initViews() {
        binding.apply {
            viewHideAllCountries.text = "View All"
            // The underline flag is OR-ed into the existing paint flags so the toggles look like
            // links without losing other flags.
            viewHideAllCountries.paintFlags =
                viewHideAllCountries.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            viewHideAllLanguages.text = "View All"
            viewHideAllLanguages.paintFlags =
                viewHideAllLanguages.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    /**
     * Runs in the fragment's lifecycleScope and ignores every event except the two list results.
     * collectLatest cancels handling of an event when a newer one arrives. A null or empty list
     * leaves the cache and the chips unchanged.
     */
    private fun observeEvent() = lifecycleScope.launch {

        viewModel.event.collectLatest { event ->
            when (event) {
                is UserViewModel.Event.LanguageList -> {
                    if (!event.list.isNullOrEmpty()) {
                        // The list is copied before the cache is cleared, so the refill still
                        // works even if the event carries the cached list object itself.
                        ArrayList(event.list).let {
                            viewModel.saveLanguages.clear()
                            viewModel.saveLanguages.addAll(it)
                            setUpLanguageList(viewModel.saveLanguages)
                        }
                    }
                }

                is UserViewModel.Event.CountryList -> {
                    if (!event.list.isNullOrEmpty()) {
                        ArrayList(event.list).let {
                            viewModel.saveCountries.clear()
                            viewModel.saveCountries.addAll(it)
                            setUpCountryList(viewModel.saveCountries)
                        }
                    }
                }

                else -> {}
            }
        }
    }

    private fun onClicks() {
        // Sentinels are turned back into null here, so a language of -2 or an empty country
        // reaches the listener as null. Example: language 5 with an empty country gives
        // FilterSelection(5, sort, gender, null).
        binding.applyBtn.setOnClickListener {
            val selectedLanguage = currentSelectedLanguageId.takeIf { it != -2 }
            val selectedFilterType = currentSelectedFilterType
            val selectedGender = currentSelectedGender
            val selectedCountry = currentSelectedCountry.takeIf { it != "" }

            val filterSelection = FilterSelection(
                selectedLanguage,
                selectedFilterType,
                selectedGender,
                selectedCountry
            )

            // Invoke the listener callback (if set)
            listener?.onBottomSheetDismissed(filterSelection)

            // Dismiss bottom sheet
            dismiss()
        }

        // Clears every filter at once. The listener gets four nulls whatever chips are checked,
        // then the sheet closes.
        binding.removeBtn.setOnClickListener {
            val selectedLanguage: Int? = null
            val selectedFilterType: String? = null
            val selectedGender: String? = null
            val selectedCountry: String? = null

            val filterSelection =
                FilterSelection(selectedLanguage, selectedFilterType, selectedGender, selectedCountry)
            // Invoke the listener callback (if set)
            listener?.onBottomSheetDismissed(filterSelection)
            // Dismiss bottom sheet
            dismiss()
        }

        // Opens the streamer search screen on top of the sheet; the sheet itself is not dismissed
        // here.
        binding.searchBox.setOnClickListener {
            startActivity(Intent(requireContext(), StreamerSearchActivity::class.java))
        }

        // A tap does nothing until the country cache has loaded. The language toggle is disabled
        // for 500 ms, so during that time the two lists cannot both be toggled.
        binding.viewHideAllCountries.setOnClickListener {
            if (viewModel.saveCountries.isNotEmpty()) {
                binding.viewHideAllLanguages.isEnabled = false
                viewModel.isCountryViewExpanded = !viewModel.isCountryViewExpanded
                handleCountrySelectionUI()

                // Re-enable the other toggle after a short delay
                binding.viewHideAllLanguages.postDelayed({
                    binding.viewHideAllLanguages.isEnabled = true
                }, 500)
            }
        }

        // The same guard for languages: flip the flag, redraw, and block the country toggle for
        // 500 ms.
        binding.viewHideAllLanguages.setOnClickListener {
            if (viewModel.saveLanguages.isNotEmpty()) {
                binding.viewHideAllCountries.isEnabled = false
                viewModel.isLanguageViewExpanded = !viewModel.isLanguageViewExpanded
                handleLanguageSelectionUI()

                binding.viewHideAllCountries.postDelayed({
                    binding.viewHideAllCountries.isEnabled = true
                }, 500)
            }
        }


    }

    /**
     * Uses the same sentinel mapping as the apply button. Example: language -2, sort null, gender
     * FEMALE and an empty country give [null, null, FEMALE, null], so the button reads APPLY. With
     * all four unset it reads DISMISS, and pressing it then sends an all-null selection.
     */
    private fun refreshApplyFilterButtonText() {
        val selectedLanguage = currentSelectedLanguageId.takeIf { it != -2 }
        val selectedFilterType = currentSelectedFilterType
        val selectedGender = currentSelectedGender
        val selectedCountry = currentSelectedCountry.takeIf { it != "" }

        val finalFilter =
            listOf(selectedLanguage, selectedFilterType, selectedGender, selectedCountry)

        if (finalFilter.any { it != null }) binding.applyBtn.text = "APPLY"
        else binding.applyBtn.text = "DISMISS"
    }

    /**
     * Shows the progress bar and blocks the back key, then draws the chips inside a coroutine that
     * switches to the main thread, so the chips appear after this call returns. Only after every
     * chip is added are the progress bar hidden, the toggle shown again and the back key
     * re-enabled.
     */
    private fun setUpCountryList(countries: ArrayList<CountryModel>, viewExpanded: Boolean = false) {
        binding.viewHideAllCountries.visibility = View.GONE
        binding.progressBarCountryList.visibility = View.VISIBLE
        forceStopBackPress = true
        try {
            // Collapsed mode keeps the popular countries and appends the selected one when it is
            // not popular, so the current choice stays visible. Example: popular [A, B] with
            // selection C gives [A, B, C], while selection A gives [A, B].
            val popularCountries = if (!viewExpanded) {
                val list = countries.filter { it.popular == true }
                val selectedEntry = countries.find { it.code2Digit == currentSelectedCountry }
                if (selectedEntry != null && !list.contains(selectedEntry)) {
                    list + selectedEntry
                } else list
            } else countries

            lifecycleScope.launch(Dispatchers.Default) {
                withContext(Dispatchers.Main) {
                    binding.countryGroupList.removeAllViews()
                    popularCountries.forEach { country ->
                        val chip = layoutInflater.inflate(LayoutIds.item_chip_bg, null, false) as Chip
                        chip.text = country.name
                        // The chip id is the country id narrowed to Int. The checked listener
                        // widens it back with toLong to find the country.
                        chip.id = country.id.toInt()

                        // Add padding programmatically
                        val padding = (14 * resources.displayMetrics.density).toInt()
                        // 14 dp converted to pixels, for example 28 px at density 2.0, and applied
                        // to the left and right only.
                        chip.setPadding(padding, 0, padding, 0)

                        // Set chip clickable
                        chip.isClickable = true

                        // Customize chip appearance
                        chip.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorRes.white))
                        chip.setTextColor(Color.BLACK)

                        // Round all corners
                        val shapeAppearanceModel = chip.shapeAppearanceModel.toBuilder()
                            .setAllCornerSizes(46f)
                            .build()

                        // Apply the new shape appearance
                        chip.shapeAppearanceModel = shapeAppearanceModel

                        // The preset choice is styled as checked before the listener is attached,
                        // so drawing it neither changes the field nor refreshes the button.
                        if (currentSelectedCountry == country.code2Digit) {
                            chip.isChecked = true
                            chip.setChipBackgroundColorResource(ColorRes.colorPrimary)
                            chip.setTextColor(Color.WHITE)
                            chip.closeIconTint = ContextCompat.getColorStateList(
                                requireContext(), ColorRes.white
                            )
                            chip.isCloseIconVisible = false
                        }

                        // Add a listener to handle the chip selection state and change its color
                        chip.setOnCheckedChangeListener { buttonView, isChecked ->
                            if (isChecked) {
                                chip.setTypeface(null, Typeface.BOLD)
                                chip.setChipBackgroundColorResource(ColorRes.colorPrimary)
                                chip.setTextColor(Color.WHITE)
                                chip.closeIconTint = ContextCompat.getColorStateList(
                                    requireContext(), ColorRes.white
                                )
                                chip.isCloseIconVisible = false

                                // The code is looked up in the countries list passed in, which
                                // holds every country in both modes. An unmatched id yields null.
                                currentSelectedCountry = countries.find {
                                    it.id == buttonView.id.toLong()
                                }?.code2Digit

                            } else {
                                // Unchecking stores the empty-string sentinel, which the apply
                                // button and refreshApplyFilterButtonText treat as no country.
                                currentSelectedCountry = ""
                                // Revert to the default color when unchecked
                                chip.setTypeface(null, Typeface.NORMAL)
                                chip.setTextColor(Color.BLACK)
                                chip.setChipBackgroundColorResource(ColorRes.blue_grey_50)
                                chip.isCloseIconVisible = false
                            }
                            refreshApplyFilterButtonText()
                        }
                        binding.countryGroupList.addView(chip)
                    }

                    forceStopBackPress = false
                    binding.progressBarCountryList.visibility = View.GONE
                    binding.viewHideAllCountries.visibility = View.VISIBLE
                }
            }

        } catch (ex: Exception) {
            Timber.d("Error: $ex")
        }
    }

    /**
     * Builds one chip per gender value, shown through capitalizeFirstLetter. The checked listener
     * uppercases the chip text to find the value again in viewModel.genderList, so text with no
     * match there stores null.
     */
    private fun setUpGenderList(genders: ArrayList<String>) {
        // Clear existing chips
        binding.genderGroupList.removeAllViews()
        // Dynamically create chips

        genders.forEach { g ->

            val chip = layoutInflater.inflate(LayoutIds.item_chip_bg, null, false) as Chip

            chip.text = g.capitalizeFirstLetter()

            // Add padding programmatically
            val padding = (14 * resources.displayMetrics.density).toInt()
            chip.setPadding(padding, 0, padding, 0)

            // Set chip clickable
            chip.isClickable = true

            // Customize chip appearance
            chip.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorRes.white))
            chip.setTextColor(Color.BLACK)

            // Round all corners
            val shapeAppearanceModel = chip.shapeAppearanceModel.toBuilder()
                .setAllCornerSizes(46f)
                .build()

            // Apply the new shape appearance
            chip.shapeAppearanceModel = shapeAppearanceModel

            // The incoming gender is styled as checked before the listener exists, so it does not
            // trigger a refresh.
            if (currentSelectedGender == g) {
                chip.isChecked = true
                chip.setChipBackgroundColorResource(ColorRes.colorPrimary)
                chip.setTextColor(Color.WHITE)
                chip.setCloseIconTintResource(ColorRes.white)
                chip.isCloseIconVisible = false
            }

            // Add a listener to handle the chip selection state and change its color
            chip.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // Change color when checked
                    chip.setChipBackgroundColorResource(ColorRes.colorPrimary)
                    chip.setTextColor(Color.WHITE)
                    chip.typeface = Typeface.DEFAULT_BOLD
                    chip.setCloseIconTintResource(ColorRes.white)
                    chip.isCloseIconVisible = false
                    currentSelectedGender =
                        viewModel.genderList.firstOrNull { it == buttonView.text.toString().uppercase() }
                    Timber.e("selectedOption $currentSelectedGender")
                } else {
                    currentSelectedGender = null
                    // Revert to the default color when unchecked
                    chip.typeface = Typeface.DEFAULT
                    chip.setTextColor(Color.BLACK)
                    chip.setChipBackgroundColorResource(ColorRes.blue_grey_50)
                    chip.isCloseIconVisible = false
                }
                refreshApplyFilterButtonText()
            }

            binding.genderGroupList.addView(chip)

        }

    }

    /**
     * Rebuilds the language chips, hiding the group while it is cleared and refilled. Unlike the
     * country list, this runs synchronously and does not block the back key.
     */
    private fun setUpLanguageList(languages: ArrayList<LanguageResponse>, viewExpanded: Boolean = false) {
        // Collapsed mode shows the popular languages plus the selected one when it is not popular,
        // appended at the end.
        val popularLanguages = if (!viewExpanded) {
            val list = languages.filter { it.popular == true }
            val selectedEntry = languages.find { it.id == currentSelectedLanguageId }
            if (selectedEntry != null && !list.contains(selectedEntry)) {
                list + selectedEntry
            } else list
        } else languages

        binding.languageGroupList.visibility = View.GONE
        binding.languageGroupList.removeAllViews()
        // With single selection the group unchecks the previous chip when another is checked, so
        // only one language id is kept.
        binding.languageGroupList.isSingleSelection = true

        popularLanguages.forEach { language ->
            val chip = layoutInflater.inflate(LayoutIds.item_chip_bg, null, false) as Chip
            chip.text = getFormattedSpannableString(language.language, language.nativeName)
            // The chip id is the language id itself, which the checked listener uses to find the
            // language again in the cache.
            chip.id = language.id

            // Add padding programmatically
            val padding = (14 * resources.displayMetrics.density).toInt()
            chip.setPadding(padding, 0, padding, 0)

            chip.isClickable = true
            chip.setTextColor(Color.BLACK)
            chip.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorRes.white))

            val shapeAppearanceModel = chip.shapeAppearanceModel.toBuilder()
                .setAllCornerSizes(46f)
                .build()
            chip.shapeAppearanceModel = shapeAppearanceModel

            if (currentSelectedLanguageId == language.id) {
                chip.isChecked = true
                chip.setChipBackgroundColorResource(ColorRes.colorPrimary)
                chip.setTextColor(Color.WHITE)
                chip.setCloseIconTintResource(ColorRes.white)
                chip.isCloseIconVisible = false
            }

            chip.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    chip.typeface = Typeface.DEFAULT_BOLD
                    chip.setChipBackgroundColorResource(ColorRes.colorPrimary)
                    chip.setTextColor(Color.WHITE)
                    chip.setCloseIconTintResource(ColorRes.white)
                    chip.isCloseIconVisible = false
                    // A chip whose id is not in viewModel.saveLanguages falls back to -2, the
                    // no-language value.
                    currentSelectedLanguageId =
                        viewModel.saveLanguages.find { it.id == buttonView.id }?.id ?: -2
                } else {
                    // Unchecking returns to -2, so refreshApplyFilterButtonText counts the
                    // language as unset.
                    currentSelectedLanguageId = -2
                    chip.typeface = Typeface.DEFAULT
                    chip.setTextColor(Color.BLACK)
                    chip.setChipBackgroundColorResource(ColorRes.blue_grey_50)
                    chip.isCloseIconVisible = false
                }
                refreshApplyFilterButtonText()
            }
            binding.languageGroupList.addView(chip)
        }

        binding.languageGroupList.visibility = View.VISIBLE
    }

    /**
     * Sort values are shown capitalized, with underscores turned into spaces. The listener
     * reverses this by uppercasing and turning spaces back into underscores, so a value such as
     * TOP_RATED is matched again in App.sortBy.
     */
    private fun setUpSortAndFilterList(sortTypes: ArrayList<String>) {
        binding.filterSortList.removeAllViews()

        sortTypes.forEach { sortType ->
            val chip = layoutInflater.inflate(LayoutIds.item_chip_bg, null, false) as Chip
            chip.text = sortType.capitalizeFirstLetter().replace("_", " ")

            // Add padding programmatically
            val padding = (14 * resources.displayMetrics.density).toInt()
            chip.setPadding(padding, 0, padding, 0)

            // Set chip clickable
            chip.isClickable = true

            // Customize chip appearance
            chip.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorRes.white))
            chip.setTextColor(Color.BLACK)

            // Round all corners
            val shapeAppearanceModel = chip.shapeAppearanceModel.toBuilder()
                .setAllCornerSizes(46f)
                .build()

            // Apply the new shape appearance
            chip.shapeAppearanceModel = shapeAppearanceModel

            // The incoming sort type is styled as checked before the listener is attached, so it
            // is not reported as a change.
            if (currentSelectedFilterType == sortType) {
                chip.isChecked = true
                chip.setChipBackgroundColorResource(ColorRes.colorPrimary)
                chip.setTextColor(Color.WHITE)
                chip.setCloseIconTintResource(ColorRes.white)
                chip.isCloseIconVisible = false
            }

            // Add a listener to handle the chip selection state and change its color
            chip.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    chip.typeface = Typeface.DEFAULT_BOLD
                    chip.setChipBackgroundColorResource(ColorRes.colorPrimary)
                    chip.setTextColor(Color.WHITE)
                    chip.setCloseIconTintResource(ColorRes.white)
                    chip.isCloseIconVisible = false
                    // If App.sortBy is null or holds no matching entry, the sort type becomes
                    // null.
                    currentSelectedFilterType =
                        App.sortBy?.firstOrNull {
                            it == buttonView.text.toString().uppercase()
                                .replace(" ", "_")
                        }
                    Timber.e("selectedSortOption $currentSelectedFilterType")

                } else {
                    currentSelectedFilterType = null
                    // Revert to the default color when unchecked
                    chip.typeface = Typeface.DEFAULT
                    chip.setTextColor(Color.BLACK)
                    chip.setChipBackgroundColorResource(ColorRes.blue_grey_50)
                    chip.isCloseIconVisible = false
                }
                refreshApplyFilterButtonText()
            }
            binding.filterSortList.addView(chip)
        }
    }

    /**
     * Runs once at start. The remove button appears only when the incoming selection has at least
     * one filter, and it is not re-evaluated as chips change, while the apply text is refreshed on
     * every change.
     */
    private fun showTags() {
        val selectedLanguage = currentSelectedLanguageId.takeIf { it != -2 }
        val selectedFilterType = currentSelectedFilterType
        val selectedGender = currentSelectedGender
        val selectedCountry = currentSelectedCountry.takeIf { it != "" }

        val finalFilter =
            listOf(selectedLanguage, selectedFilterType, selectedGender, selectedCountry)

        if (finalFilter.none { it != null }) binding.removeBtn.visibility = View.GONE
        else binding.removeBtn.visibility = View.VISIBLE

        refreshApplyFilterButtonText()


    }

    companion object {
        /**
         * Argument keys for the four starting choices. filterArguments writes them and
         * onCreateView reads them.
         */
        private const val SELECTED_LANGUAGE = "currentSelectedLanguageId"
        private const val SELECTED_SORT_TYPE = "currentSelectedFilterType"
        private const val SELECTED_GENDER = "currentSelectedGender"
        private const val SELECTED_COUNTRY = "currentSelectedCountry"

        /** The sheet showing selection (none: -2 for the language), reporting to listener. */
        fun newInstance(selection: FilterSelection?, listener: FilterSheetListener?) = FilterBottomSheet().apply {
            arguments = filterArguments(selection)
            // The listener is set on the instance directly and is not part of the arguments
            // bundle.
            this.listener = listener
        }

        /**
         * A null selection or null fields become -2 for the language and an empty string for the
         * country, the values onCreateView and the buttons treat as none. Sort and gender stay
         * null. Example: a null selection gives -2, null, null and an empty string.
         */
        internal fun filterArguments(selection: FilterSelection?) = android.os.Bundle().apply {
            putInt(SELECTED_LANGUAGE, selection?.currentSelectedLanguageId ?: -2)
            putString(SELECTED_SORT_TYPE, selection?.currentSelectedFilterType)
            putString(SELECTED_GENDER, selection?.currentSelectedGender)
            putString(SELECTED_COUNTRY, selection?.currentSelectedCountry ?: "")
        }
    }
}
