/*
 * Shows a bottom-sheet dialog with four filter tabs (sort, gender, language, country) and keeps
 * the picks in the fragment's current-selection fields. It hands them to a FilterSheetListener
 * when the user applies or removes filters. Starting values arrive through the fragment arguments
 * in onCreateView. onViewCreated then collects the view model's language and country flows, builds
 * the lists and radio groups, and wires the tab and action buttons. Each pick updates a field and
 * calls refreshApplyFilterButtonText, which recolours the tab dots and switches the main button
 * between DISMISS and APPLY.
 */
package app.taltavan.ui.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.taltavan.App
import app.taltavan.R
import app.taltavan.adapters.CountryListAdapter
import app.taltavan.adapters.LanguageListAdapter
import app.taltavan.common.utils.custom.CustomLinearLayoutManager
import app.taltavan.common.utils.extensions.capitalizeFirstLetter
import app.taltavan.data.model.CountryModelResponseV2
import app.taltavan.data.model.FilterSelection
import app.taltavan.data.model.LanguageResponse
import app.taltavan.data.model.setSelected
import app.taltavan.databinding.FilterBottomSheetBinding
import app.taltavan.ui.login.LoginActivity
import app.taltavan.ui.user.StreamerSearchActivity
import app.taltavan.ui.user.UserViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Fragment that holds the filter state across all tabs. Adapters reach it through
 * CountryItemCallback and LanguageItemCallback, and the internal methods below can be called by
 * other code in the module.
 */
@AndroidEntryPoint
class TabbedFilterBottomSheet : BaseBottomSheetFragment() {
    private lateinit var binding: FilterBottomSheetBinding
    private var selectedChip: Chip? = null
    private var previouslySelectedChip: Chip? = null
    /**
     * Raw sort key from App.sortBy, not the label shown on the radio button; null means no sort is
     * chosen.
     */
    private var currentSelectedFilterType: String? = null
    /**
     * Uppercased gender text such as "MALE"; null means no gender is chosen.
     */
    private var currentSelectedGender: String? = null
    /**
     * Country code matched against code2Digit; null or empty means no country is chosen.
     */
    var currentSelectedCountry: String? = null
    /**
     * Language id compared with LanguageResponse.id; every check in this class treats -2 as no
     * language.
     */
    var currentSelectedLanguageId: Int? = null
    var listener: FilterSheetListener? = null
    /**
     * When true, the sort tab and its panel are hidden and the gender tab opens first.
     */
    private var isFromNewStreamerScreen: Boolean = false

    val viewModel: UserViewModel by viewModels()

    /**
     * Builds a label with the language name at 14dp and the native name, with its parentheses, at
     * 12dp. For "French" and "Français" the text is "French (Français)", length 17: the first span
     * covers 0..6 and the second 7..17, so the space at index 6 has no span. An empty native name
     * returns the plain language name with no spans.
     */
    private fun getFormattedSpannableString(language: String, nativeName: String): SpannableString {
        if (nativeName.isEmpty()) return SpannableString(language)
        val spannableString = SpannableString("$language ($nativeName)")
        spannableString.setSpan(
            AbsoluteSizeSpan(14, true),
            0,
            language.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // For native name (smaller text size)
        spannableString.setSpan(
            AbsoluteSizeSpan(12, true),
            language.length + 1, // +1 for space
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }

    /**
     * Picks the tab buttons for this mode, opens the first tab, wires tab clicks and sets each
     * tab's dot from the current selection. Because it runs after showTags in onViewCreated, the
     * dots seen on opening follow the checks here.
     */
    private fun initViews() {
        val buttons = if (isFromNewStreamerScreen) {
            listOf(binding.btnGender, binding.btnLanguage, binding.btnCountry)
        } else {
            listOf(binding.btnSortBy, binding.btnGender, binding.btnLanguage, binding.btnCountry)
        }

        // The opening tab is gender on the new-streamer screen, where sort is not offered, and
        // sort otherwise.
        if (isFromNewStreamerScreen)
            setActiveButton(binding.btnGender, buttons)

        else setActiveButton(binding.btnSortBy, buttons)

        // Set up click listeners for each button
        for (button in buttons) {
            // Each listener shares the same buttons list, so a click highlights or clears only the
            // tabs of this mode.
            button.setOnClickListener {
                setActiveButton(it as TextView, buttons)
            }
        }


        if (isFromNewStreamerScreen) {
            // Hiding both the tab and its panel keeps the sort panel from showing, since
            // setActiveButton never selects it in this mode.
            binding.btnSortBy.visibility = View.GONE
            binding.filterSortParent.visibility = View.GONE
        }

        if (currentSelectedGender != null) showActiveDot(
            binding.btnGender,
            R.drawable.ic_filter_main_dot,
            10
        )
        else showInactiveDot(
            binding.btnGender,
            R.drawable.ic_filter_main_dot,
            10
        )

        if (currentSelectedCountry.isNullOrEmpty()) showInactiveDot(
            binding.btnCountry,
            R.drawable.ic_filter_main_dot,
            10
        )
        else showActiveDot(
            binding.btnCountry,
            R.drawable.ic_filter_main_dot,
            10
        )

        // Only the -2 sentinel counts as no language here; any other value, including null, gives
        // the active dot.
        if (currentSelectedLanguageId == -2) showInactiveDot(
            binding.btnLanguage,
            R.drawable.ic_filter_main_dot,
            10
        )
        else showActiveDot(
            binding.btnLanguage,
            R.drawable.ic_filter_main_dot,
            10
        )
        if (currentSelectedFilterType != null) showActiveDot(
            binding.btnSortBy,
            R.drawable.ic_filter_main_dot,
            10
        )
        else showInactiveDot(
            binding.btnSortBy,
            R.drawable.ic_filter_main_dot,
            10
        )

    }

    /**
     * Collects both view-model flows in parallel child coroutines tied to the fragment's lifecycle
     * scope. collectLatest drops unfinished handling when a newer state arrives. Errors and
     * failures are only logged, and loading states change nothing.
     */
    private fun observeEvent() = lifecycleScope.launch {
        launch {
            viewModel.allLanguageStateFlow.collectLatest {
                when (it) {
                    is UiEvent.Error -> {
                        Timber.e("Error: ${it.error}")
                    }

                    is UiEvent.Loading -> {
                    }

                    is UiEvent.Success -> {
                        // An empty or missing result leaves the language list as it was instead of
                        // clearing it.
                        if (it.data?.result?.isNotEmpty() == true)
                            setUpLanguageList(it.data.result)

                    }

                    is UiEvent.Failed -> {
                        Timber.e("Error: ${it.data}")
                    }

                }

            }
        }
        launch {
            viewModel.allCountriesStateFlow.collectLatest {
                when (it) {
                    is UiEvent.Error -> {
                        Timber.e("Error: ${it.error}")
                    }

                    is UiEvent.Loading -> {
                    }

                    is UiEvent.Success -> {
                        // Unlike languages, an empty non-null country result still rebuilds the
                        // list, which gives an empty adapter.
                        if (it.data?.result != null) {
                            setUpCountryList(it.data.result)
                        }
                    }

                    is UiEvent.Failed -> {
                        Timber.e("Error: ${it.data}")

                    }

                }

            }
        }
    }

    private fun onClicks() {
        // Sentinels are mapped to null before the selection leaves the sheet: language -2 and
        // country "" both become null. Sort and gender are sent as stored.
        binding.applyBtn.setOnClickListener {
            val cLang =
                if (currentSelectedLanguageId == -2) null else currentSelectedLanguageId
            val cCountry =
                if (currentSelectedCountry == "") null else currentSelectedCountry
            val filterSelection = FilterSelection(
                currentSelectedLanguageId = cLang,
                currentSelectedFilterType = currentSelectedFilterType,
                currentSelectedGender = currentSelectedGender,
                currentSelectedCountry = cCountry
            )
            // The listener is told before dismiss. With no listener set, the selection is dropped
            // and the sheet still closes.
            listener?.onBottomSheetDismissed(filterSelection)
            dismiss()
        }

        // Sends an all-null selection whatever is picked in the tabs, then closes.
        binding.removeBtn.setOnClickListener {
            val filterSelection = FilterSelection(
                currentSelectedLanguageId = null,
                currentSelectedFilterType = null,
                currentSelectedGender = null,
                currentSelectedCountry = null
            )
            listener?.onBottomSheetDismissed(filterSelection)
            dismiss()

        }

        // Opens the search screen on top without closing the sheet.
        binding.searchBox.setOnClickListener {
            startActivity(Intent(requireContext(), StreamerSearchActivity::class.java))
        }

    }

    /**
     * Runs from the dialog's show listener, once the sheet view exists. The peek height is set to
     * the full screen height in pixels and the sheet to MATCH_PARENT, so the sheet opens at full
     * height instead of a partial peek. requestLayout applies the new height. If the
     * design_bottom_sheet view is not found, nothing changes.
     */
    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        val bottomSheetInternal =
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheetInternal != null) {
            val behavior = BottomSheetBehavior.from(bottomSheetInternal)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            bottomSheetInternal.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheetInternal.requestLayout()
        }
    }

    /**
     * Makes exactly one of the four panels visible for a known tab id; any other id leaves the
     * panels as they are.
     */
    private fun showFilterPanel(id: Int) {

        if (id == R.id.btnSortBy) {
            binding.filterSortParent.visibility = View.VISIBLE
            binding.filterGenderParent.visibility = View.GONE
            binding.filterLanguageParent.visibility = View.GONE
            binding.filterCountryParent.visibility = View.GONE
        } else if (id == R.id.btnGender) {
            binding.filterSortParent.visibility = View.GONE
            binding.filterGenderParent.visibility = View.VISIBLE
            binding.filterLanguageParent.visibility = View.GONE
            binding.filterCountryParent.visibility = View.GONE

        } else if (id == R.id.btnLanguage) {
            binding.filterSortParent.visibility = View.GONE
            binding.filterGenderParent.visibility = View.GONE
            binding.filterLanguageParent.visibility = View.VISIBLE
            binding.filterCountryParent.visibility = View.GONE
        } else if (id == R.id.btnCountry) {
            binding.filterSortParent.visibility = View.GONE
            binding.filterGenderParent.visibility = View.GONE
            binding.filterLanguageParent.visibility = View.GONE
            binding.filterCountryParent.visibility = View.VISIBLE
        }
    }

    /**
     * Recomputes the four tab dots and the main button label from the selection fields. It is
     * called after every gender or sort pick and from showTags. The label reads DISMISS only when
     * nothing is chosen, where language null or -2 and country null or "" all count as nothing;
     * otherwise it reads APPLY.
     */
    internal fun refreshApplyFilterButtonText() {
        if (currentSelectedLanguageId != -2) showActiveDot(
            binding.btnLanguage,
            R.drawable.ic_filter_main_dot,
            10
        )
        else showInactiveDot(
            binding.btnLanguage,
            R.drawable.ic_filter_main_dot,
            10
        )
        // Only the empty string gives the inactive dot here; a null country gets the active one.
        if (currentSelectedCountry != "") showActiveDot(
            binding.btnCountry,
            R.drawable.ic_filter_main_dot,
            10
        )
        else showInactiveDot(
            binding.btnCountry,
            R.drawable.ic_filter_main_dot,
            10
        )
        if (currentSelectedGender != null) showActiveDot(
            binding.btnGender,
            R.drawable.ic_filter_main_dot,
            10
        )
        else showInactiveDot(
            binding.btnGender,
            R.drawable.ic_filter_main_dot,
            10
        )


        if (currentSelectedFilterType != null) showActiveDot(
            binding.btnSortBy,
            R.drawable.ic_filter_main_dot,
            10
        )
        else showInactiveDot(
            binding.btnSortBy,
            R.drawable.ic_filter_main_dot,
            10
        )
        if ((currentSelectedLanguageId == null || currentSelectedLanguageId == -2) &&
            currentSelectedFilterType == null &&
            currentSelectedGender == null &&
            (currentSelectedCountry == null || currentSelectedCountry == "")
        ) {
            binding.applyBtn.text = "DISMISS"
        } else {
            binding.applyBtn.text = "APPLY"
        }
    }

    /**
     * Compares by identity, so only the clicked view gets the strip background. Resource 0 removes
     * the background from the other buttons, and the matching panel is then shown.
     */
    private fun setActiveButton(selectedButton: TextView, buttons: List<TextView>) {
        // Highlight the selected button and reset the others
        for (button in buttons) {
            if (button === selectedButton) {
                button.setBackgroundResource(R.drawable.strip_bg)
            } else {
                button.setBackgroundResource(0)
            }
        }

        // Show the clicked button's panel
        showFilterPanel(selectedButton.id)
    }

    /**
     * Clears every selected flag in the popular and full lists of each section. It then marks the
     * entry whose code2Digit equals the current country, or, when no country is chosen, the entry
     * with id -1. The adapter and layout manager are rebuilt on each call. Any exception is logged
     * at debug level and swallowed.
     */
    internal fun setUpCountryList(countries: ArrayList<CountryModelResponseV2>) {
        try {
            for (country in countries) {
                country.popularCountriesList?.forEach {
                    it.setSelected(false)
                }
                country.allCountriesList?.forEach {
                    it.setSelected(false)
                }
                country.popularCountriesList?.forEach {
                    if (!currentSelectedCountry.isNullOrEmpty() && currentSelectedCountry == it.code2Digit) {
                        it.setSelected(true)
                    } else if (currentSelectedCountry.isNullOrEmpty() && it.id == -1L) {
                        it.setSelected(true)
                    }
                }
                country.allCountriesList?.forEach {
                    if (!currentSelectedCountry.isNullOrEmpty() && currentSelectedCountry == it.code2Digit) {
                        it.setSelected(true)
                    } else if (currentSelectedCountry.isNullOrEmpty() && it.id == -1L) {
                        it.setSelected(true)
                    }
                }
            }
            val callback = CountryItemCallback(this)
            val countryAdapter = CountryListAdapter(countries, callback)
            binding.countryRecyclerView.layoutManager =
                CustomLinearLayoutManager(requireContext())
            binding.countryRecyclerView.apply {
                setHasFixedSize(true)
                // Caches as many item views as there are sections, so sections scrolled off screen
                // need not be rebound.
                setItemViewCacheSize(countries.size)
                adapter = countryAdapter
            }
        } catch (e: Exception) {
            Timber.d("Error: $e")
        }
    }

    /**
     * Rebuilds the gender radio group from scratch with one button per entry. Buttons are tinted
     * colorPrimary when checked and blue_grey_50 otherwise.
     */
    private fun setUpGenderList(genders: ArrayList<String>) {
        binding.genderGroupList.removeAllViews()
        binding.genderGroupList.orientation = LinearLayout.VERTICAL

        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),  // Checked state
            intArrayOf(-android.R.attr.state_checked)  // Not checked state
        )

        val colors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.colorPrimary),  // Color when checked
            ContextCompat.getColor(requireContext(), R.color.blue_grey_50)  // Color when not checked
        )

        val colorStateList = ColorStateList(states, colors)

        for (gender in genders) {
            val radioButton = RadioButton(requireContext()).apply {
                text = gender.capitalizeFirstLetter()
                setTextColor(Color.BLACK)
                setTextSize(14f)
                setClickable(true)
                setPadding(20, 10, 20, 10)
                buttonTintList = colorStateList
                layoutParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 10, 0, 10)
                }
                id = View.generateViewId()
            }

            // Restore previous selection
            if (currentSelectedGender != null && currentSelectedGender == gender) {
                // The stored value is compared with the raw entry, e.g. "MALE", not with the
                // capitalized label.
                radioButton.isChecked = true
            }

            // The change listener is attached only after the loop, so the restored check does not
            // call onGenderChecked or overwrite the selection.
            binding.genderGroupList.addView(radioButton)
        }

        // Handle checked state
        binding.genderGroupList.setOnCheckedChangeListener { group, checkedId ->
            onGenderChecked(group, checkedId)
        }
    }

    /**
     * Reads back the checked button's label and uppercases it. A label built from "MALE" is
     * therefore stored again as "MALE" and matches on the next setUpGenderList.
     */
    private fun onGenderChecked(group: RadioGroup, checkedId: Int) {
        val selectedGender = group.findViewById<RadioButton>(checkedId)?.text.toString().uppercase()
        currentSelectedGender = selectedGender
        refreshApplyFilterButtonText()
    }

    /**
     * Marks the language whose id equals the current id as selected, or the -2 entry when no id is
     * set. The adapter then gets a copy with selected entries first, keeping the order within each
     * group: for ids [-2, 5, 9] with current 9 it gets [9, -2, 5]. The flags are set on the passed
     * objects, so they stay set in the caller's list.
     */
    internal fun setUpLanguageList(languages: ArrayList<LanguageResponse>) {
        languages.forEach {
            it.isSelected = currentSelectedLanguageId?.let { cl ->
                cl == it.id
            } ?: (it.id == -2)
        }
        val callback = LanguageItemCallback(this)
        val languageAdapter = LanguageListAdapter(
            ArrayList<LanguageResponse>().apply {
                addAll((languages.filter { it.isSelected }).toMutableList())
                addAll((languages.filter { !it.isSelected }).toMutableList())
            },
            callback
        )
        binding.languageRecyclerView.layoutManager =
            CustomLinearLayoutManager(requireContext())
        binding.languageRecyclerView.adapter = languageAdapter
    }

    /**
     * Builds one radio button per sort key, with underscores shown as spaces. The label cannot be
     * turned back into the key, so typeMap records each button's generated id against its raw key,
     * e.g. an id mapped to "most_popular".
     */
    private fun setUpSortAndFilterList(sortTypes: ArrayList<String>) {
        binding.filterSortList.removeAllViews()
        binding.filterSortList.orientation = LinearLayout.VERTICAL
        val typeMap = LinkedHashMap<Int, String>()

        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),  // Checked state
            intArrayOf(-android.R.attr.state_checked)  // Not checked state
        )

        val colors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.colorPrimary),  // Color when checked
            ContextCompat.getColor(requireContext(), R.color.blue_grey_50)  // Color when not checked
        )

        val colorStateList = ColorStateList(states, colors)

        sortTypes.forEach {
            val text = it.capitalizeFirstLetter().replace("_", " ")
            val radioButton = RadioButton(requireContext()).apply {
                setText(text)
                setTextColor(Color.BLACK)
                setTextSize(14f)
                setClickable(true)
                setPadding(20, 10, 20, 10)
                buttonTintList = colorStateList
                layoutParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 10, 0, 10)
                }
                id = View.generateViewId()
            }
            typeMap[radioButton.id] = it
            // Restore previous selection
            if (currentSelectedFilterType != null && currentSelectedFilterType == it) {
                // Checking here, before the group listener is set, restores the selection without
                // firing onSortChecked.
                radioButton.isChecked = true
            }

            binding.filterSortList.addView(radioButton)
        }

        binding.filterSortList.setOnCheckedChangeListener { group, checkedId ->
            onSortChecked(typeMap, group, checkedId)
        }
    }

    private fun onSortChecked(typeMap: MutableMap<Int, String>, group: RadioGroup, checkedId: Int) {
        // An id missing from typeMap stores "" rather than null, and the non-null checks elsewhere
        // count that as a chosen sort.
        currentSelectedFilterType = typeMap[checkedId] ?: ""
        refreshApplyFilterButtonText()
    }

    /**
     * Shows the remove button only when some filter is set, using the same sentinel mapping as the
     * apply button. On the new-streamer screen the sort type is left out of the check, since that
     * tab is hidden. It then refreshes the dots and the main button label.
     */
    private fun showTags() {
        val cLang =
            if (currentSelectedLanguageId == -2) null else currentSelectedLanguageId
        val cCountry = if (currentSelectedCountry == "") null else {
            currentSelectedCountry
        }
        if (isFromNewStreamerScreen) {
            if (cLang == null && currentSelectedGender == null &&
                cCountry == null
            ) {
                binding.removeBtn.visibility = View.GONE
            } else {
                binding.removeBtn.visibility = View.VISIBLE
            }
        } else {
            if (cLang == null && currentSelectedFilterType == null &&
                currentSelectedGender == null && cCountry == null
            ) {
                binding.removeBtn.visibility = View.GONE
            } else {
                binding.removeBtn.visibility = View.VISIBLE
            }
        }

        refreshApplyFilterButtonText()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the app's bottom-sheet theme in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    /**
     * Returns a dialog either way. The cast only adds a log line when the base class does not
     * return a BottomSheetDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return try {
            (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
        } catch (e: Exception) {
            Timber.e("Error in onCreateDialog $e")
            super.onCreateDialog(savedInstanceState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reads the starting selection from the arguments written by newInstance; the sort-tab
        // flag defaults to false when absent.
        binding = FilterBottomSheetBinding.inflate(inflater, container, false)
        currentSelectedLanguageId = arguments?.getInt(SELECTED_LANGUAGE) as Int
        currentSelectedGender = arguments?.getString(SELECTED_GENDER)
        currentSelectedFilterType = arguments?.getString(SELECTED_SORT_TYPE)
        currentSelectedCountry = arguments?.getString(SELECTED_COUNTRY)
        isFromNewStreamerScreen = arguments?.getBoolean(IS_FROM_NEW_STREAMER_SCREEN) ?: false
        // Registering before the dialog is shown lets expandBottomSheet run each time it appears.
        dialog?.setOnShowListener { expandBottomSheet(it) }
        return binding.root
    }

    /**
     * Order matters here: the flows are collected before any fetch, so the results reach
     * setUpLanguageList and setUpCountryList. Lists already held by the view model are used
     * directly, with no new request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The search bar is hidden when LoginActivity.isOdioApps is true.
        binding.searchBarLayout.isVisible =
            !LoginActivity.isOdioApps
        observeEvent()


        if (viewModel.saveLanguages.isEmpty()) viewModel.getLanguageList()
        else setUpLanguageList(viewModel.saveLanguages)

        if (viewModel.saveCountries.isEmpty()) viewModel.getCountryList()
        else setUpCountryList(viewModel.countrySections())


        // showTags runs before initViews, so the tab dots end up as initViews sets them.
        showTags()
        initViews()
        onClicks()

        // With no keys in App.sortBy, the sort panel gets no buttons.
        App.sortBy?.let {
            setUpSortAndFilterList(it)
        }

        // Gender entries are fixed uppercase keys; the buttons show them capitalized.
        setUpGenderList(arrayListOf("MALE", "FEMALE"))
    }

    // Shows the dot in the inactive tint as the text view's start drawable
    fun showInactiveDot(textView: TextView, drawableRes: Int, sizeDp: Int) {
        // Converts the dp size to pixels, e.g. 10dp at a density of 3.0 gives 30px. Explicit
        // bounds are needed because setCompoundDrawables draws with the bounds as given. If the
        // drawable is missing, the text view is left unchanged.
        val drawable = ContextCompat.getDrawable(textView.context, drawableRes)
        val size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            sizeDp.toFloat(),
            textView.resources.displayMetrics
        ).toInt()
        if (drawable != null) {
            DrawableCompat.setTint(
                drawable,
                ContextCompat.getColor(requireContext(), R.color.filter_light_bg_color)
            )
            drawable.setBounds(0, 0, size, size)
            textView.setCompoundDrawables(drawable, null, null, null)
        }
    }

    // Shows the dot in the primary tint as the text view's start drawable
    fun showActiveDot(textView: TextView, drawableRes: Int, sizeDp: Int) {
        // Same sizing and bounds as showInactiveDot; only the tint differs.
        val drawable = ContextCompat.getDrawable(textView.context, drawableRes)
        val size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            sizeDp.toFloat(),
            textView.resources.displayMetrics
        ).toInt()
        if (drawable != null) {
            DrawableCompat.setTint(
                drawable,
                ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            )
            drawable.setBounds(0, 0, size, size)
            textView.setCompoundDrawables(drawable, null, null, null)
        }
    }

    /**
     * Argument keys shared by newInstance and onCreateView; the sort-tab flag is stored under
     * "isFromForYou".
     */
    companion object {
        private const val SELECTED_LANGUAGE = "currentSelectedLanguageId"
        private const val SELECTED_COUNTRY = "currentSelectedCountry"
        private const val SELECTED_GENDER = "currentSelectedGender"
        private const val SELECTED_SORT_TYPE = "currentSelectedFilterType"
        private const val IS_FROM_NEW_STREAMER_SCREEN = "isFromForYou"

        /** The tabbed sheet showing selection; isFromForYou hides the sort tab. */
        fun newInstance(selection: FilterSelection?, isFromForYou: Boolean, listener: FilterSheetListener?) =
            TabbedFilterBottomSheet().apply {
                // FilterBottomSheet.filterArguments writes the selection, and the flag is added to
                // that same bundle. The listener is set as a plain field and is not kept in the
                // arguments.
                arguments = FilterBottomSheet.filterArguments(selection).apply { putBoolean(IS_FROM_NEW_STREAMER_SCREEN, isFromForYou) }
                this.listener = listener
            }
    }
}
