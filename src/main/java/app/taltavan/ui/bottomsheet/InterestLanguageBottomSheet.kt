/*
 * Shows a full-screen bottom sheet where the user picks interests or a single language, depending
 * on the flag passed to newInstance. onCreateView reads the arguments. onViewCreated then asks
 * UserViewModel for the matching list and starts collecting its events: InterestList and
 * LanguageList events rebuild the chip groups, and LanguageUpdated closes the sheet. Accepted
 * interest taps go to the view model at once, while the chosen language is held in
 * compoundButtonId and selectedLanguageCount until Save sends it. However the sheet closes,
 * onDismiss calls the listener and then updateDefaultTabSelected.
 */
package app.taltavan.ui.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.taltavan.R
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.InterestResponse
import app.taltavan.data.model.LanguageResponse
import app.taltavan.databinding.BottomSheetInterestLanguageBinding
import app.taltavan.ui.home.HomeActivity
import app.taltavan.ui.home.HomeViewModel
import app.taltavan.ui.user.PremiumStreamerActivity
import app.taltavan.ui.user.UserViewModel
import com.google.android.material.chip.Chip
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InterestLanguageBottomSheet : BaseBottomSheetFragment() {
    companion object {
        /**
         * Bundle keys for the arguments; KEY_DATA holds the interest-or-language mode flag, not
         * list data.
         */
        private const val KEY_DATA = "key_data"
        private const val KEY_INT = "key_interest_list"
        private const val KEY_LANG = "key_language_list"
        private const val KEY_FROM_ACCOUNT_PAGE = "key_from_account_page"

        /** isInterest: interests (else languages); the user's interests and languages by name. */
        fun newInstance(
            isInterest: Boolean, interests: ArrayList<String>, languages: ArrayList<String>,
            fromAccountPage: Boolean = false
        ) = InterestLanguageBottomSheet().apply {
            // All four values are always written here, which onCreateView depends on when it
            // unwraps both lists with !!.
            arguments = Bundle().apply {
                putBoolean(KEY_DATA, isInterest)
                putStringArrayList(KEY_INT, interests)
                putStringArrayList(KEY_LANG, languages)
                putBoolean(KEY_FROM_ACCOUNT_PAGE, fromAccountPage)
            }
        }
    }

    /**
     * viewModels() scopes UserViewModel to this fragment instance, while activityViewModels()
     * shares HomeViewModel with the host activity.
     */
    private val viewModel: UserViewModel by viewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()
    private lateinit var binding: BottomSheetInterestLanguageBinding
    private var isInterest = true
    /**
     * Names of the user's current interests and languages; a chip whose name is found here starts
     * checked, and languageList is rewritten as the user taps language chips.
     */
    private var interestList = arrayListOf<String>()
    private var languageList = arrayListOf<String>()
    /**
     * Id of the checked language chip, or -1 when none is checked; this id is what Save passes to
     * updateRemoveStreamerLanguage.
     */
    private var compoundButtonId = -1
    private var refreshTryCount = 0
    /**
     * Number of checked language chips, counted on each rebuild and set to 1 or 0 by taps; Save
     * refuses to send while it is 0, except from HomeActivity with a chip id set.
     */
    private var selectedLanguageCount = 0
    private var fromAccountPage = false
    @JvmField
    var listener: SelectionListener? = null

    fun setListener(listener: SelectionListener) {
        this.listener = listener
    }

    /**
     * Runs from onDismiss after listener; the default does nothing.
     */
    var updateDefaultTabSelected: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style set here is applied to the dialog that onCreateDialog builds.
        setStyle(STYLE_NORMAL, R.style.RoundedCornerDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Comparing with != true also covers missing arguments, so back presses and outside
        // touches cannot close the sheet unless it came from the account page.
        if (arguments?.getBoolean(KEY_FROM_ACCOUNT_PAGE, false) != true) {
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
        // Window styling waits for the show callback, when the dialog window is in place.
        dialog.setOnShowListener { onShowDialog(dialog, it) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetInterestLanguageBinding.inflate(inflater, container, false)
        isInterest = arguments?.getBoolean(KEY_DATA, false) ?: false
        // Both lists are unwrapped with !!, so the sheet must be created through newInstance or
        // these lines throw.
        interestList = arguments?.getStringArrayList(KEY_INT)!!
        languageList = arguments?.getStringArrayList(KEY_LANG)!!
        fromAccountPage = arguments?.getBoolean(KEY_FROM_ACCOUNT_PAGE, false) ?: false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unless opened from the account page with fewer than two languages,
        // updateRemoveStreamerLanguage is called without an id and the local list is emptied, so
        // no language chip starts checked; from the account page with one language, that language
        // stays preselected.
        if (!fromAccountPage || languageList.size >= 2) {
            viewModel.updateRemoveStreamerLanguage()
            languageList.clear()
        }
        if (isInterest) viewModel.getInterestList()
        else viewModel.getLanguageList()
        initViews()
        showTags()
        onClicks()
        observeEvent()
    }

    private fun getFormattedSpannableString(language: String, nativeName: String?): SpannableString {
        // For language "French" and native name "Francais" this gives "French (Francais)".
        val fullText = "$language ($nativeName)"

        val spannable = SpannableString(fullText)

        val languageSpan = AbsoluteSizeSpan(14, true)
        // The 14sp span covers indexes 0 to 6, the language name alone in the example.
        spannable.setSpan(languageSpan, 0, language.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val nativeSpan = AbsoluteSizeSpan(12, true)
        // Starting after the space, index 7 in the example, the 12sp span covers "(Francais)" to
        // the end.
        spannable.setSpan(
            nativeSpan,
            language.length + 1,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    private fun initViews() {
        binding.popularTagTxt.apply {
            // OR-ing the flag keeps the paint flags already set and adds underlining.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    /**
     * Collection runs in the fragment's lifecycleScope, so it stops when that scope is cancelled.
     */
    private fun observeEvent() = lifecycleScope.launch { observeEvents() }

    // Fills the chip groups from the view model's results
    private suspend fun observeEvents() {
        viewModel.event.collect { event ->
            when (event) {
                is UserViewModel.Event.InterestList -> setUpInterestList(event.list)
                is UserViewModel.Event.LanguageList -> setUpLanguageList(event.list)
                is UserViewModel.Event.LanguageUpdated -> dismiss()
                else -> Unit
            }
        }
    }

    private fun onClicks() {
        binding.apply {
            saveBtn.setOnClickListener { onSaveClick(it) }
            skip.setOnClickListener { onCancelClick(it) }
            hideTv.setOnClickListener { onHidePopupClick(it) }
            refreshTv.setOnClickListener { onRefreshClick(it) }
            viewHideAllLanguages.setOnClickListener { onViewAllClick(it) }
            tvCancel.visibility = if(!fromAccountPage) View.GONE else View.VISIBLE
            tvCancel.setOnClickListener { onCloseClick(it) }
        }
    }

    private fun onSaveClick(view: View) {
        activity?.let { activity ->
            // Interests are saved as they are tapped: Save only closes the sheet.
            if (isInterest) dismiss()
            else if (activity is HomeActivity) {
                // From HomeActivity a save also goes through when only compoundButtonId is set,
                // because -1 means no chip is chosen.
                if (selectedLanguageCount > 0 || compoundButtonId != -1) viewModel.updateRemoveStreamerLanguage(compoundButtonId)
                else toast("Please select atleast one language")
            } else if (activity is PremiumStreamerActivity) {
                // The pick is saved as the user's language, which the list loads by; the saved
                // answer closes the sheet, and the list then refreshes.
                if (selectedLanguageCount > 0) viewModel.updateRemoveStreamerLanguage(compoundButtonId) else toast("Please select atleast one language")
            } else {
                // Any other host activity just closes the sheet without saving a language.
                dismiss()
            }
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onHidePopupClick(view: View) {
        // Stores true under LANGUAGE_HIDE_POPUP before closing.
        SharedPref.setBoolean(requireContext(), "LANGUAGE_HIDE_POPUP", true)
        dismiss()
    }

    private fun onRefreshClick(view: View) {
        // Only requests the list again; the chips are rebuilt when the matching event arrives.
        if (isInterest) viewModel.getInterestList() else viewModel.getLanguageList()
    }

    private fun onViewAllClick(view: View) {
        // The flag flips first so handleLanguagesUI reads the new state; with no saved languages
        // the flag still flips, but the chips and labels stay as they are.
        viewModel.setHomeLanguageViewExpanded(!viewModel.isHomeLanguageViewExpanded())
        if (viewModel.getHomeSavedLanguages().isNotEmpty()) handleLanguagesUI()
    }

    private fun handleLanguagesUI() {
        val isExpanded = viewModel.isHomeLanguageViewExpanded()
        if (isExpanded) {
            // Passing true skips the popular filter, so every saved language gets a chip.
            setUpLanguageList(viewModel.getHomeSavedLanguages(), true)
            viewModel.setHomeLanguageViewExpanded(true)
            binding.viewHideBtnText.text = "Popular"
            binding.forwardArrow.visibility = View.GONE
            binding.backArrow.visibility = View.VISIBLE
            binding.popularTagTxt.text = "All Languages"
        } else {
            setUpLanguageList(viewModel.getHomeSavedLanguages())
            viewModel.setHomeLanguageViewExpanded(false)
            binding.viewHideBtnText.text = "View All"
            binding.forwardArrow.visibility = View.VISIBLE
            binding.backArrow.visibility = View.GONE
            binding.popularTagTxt.text = "Popular"
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onShowDialog(dialog: Dialog, di: DialogInterface) {
        // Without a window there is nothing to style, so the method returns.
        val window = dialog.window ?: return
        val color = ContextCompat.getColor(requireActivity(), R.color.colorPrimary)
        setStatusBarColor(window, color, false, true)
    }

    private fun setStatusBarColor(window: Window, color: Int, icons: Boolean, padding: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
            // On API 35 and up the decor view is padded by the status-bar top and navigation-bar
            // bottom insets and painted with the color; returning the insets unchanged lets child
            // views still receive them.
            window.decorView.setOnApplyWindowInsetsListener { view, windowInsets ->
                val statusBars = windowInsets.getInsets(WindowInsets.Type.statusBars())
                val navigationBars = windowInsets.getInsets(WindowInsets.Type.navigationBars())
                view.setPadding(0, statusBars.top, 0, navigationBars.bottom)
                view.setBackgroundColor(color)
                windowInsets
            }
        else {
            // Below API 35 the window keeps fitting system windows, and both bars are colored with
            // the primary color directly.
            WindowCompat.setDecorFitsSystemWindows(window, true)
            window.statusBarColor = color
            window.navigationBarColor = ContextCompat.getColor(requireActivity(), R.color.colorPrimary)
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                false
            WindowCompat.setDecorFitsSystemWindows(window, true)
        }
        // Runs on both paths: false asks for light status-bar icons over the primary-color
        // background.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
            false
    }

    private fun setUpInterestList(list: ArrayList<InterestResponse>) {
        // Old chips are removed first, so a refresh does not duplicate them.
        binding.interestGroupList.removeAllViews()
        // Local to this build and captured by every chip listener created in it, so the
        // five-interest cap counts this build's checked chips.
        var selectedInterests = 0
        list.forEach { item ->
            val chipView =
                layoutInflater.inflate(
                    R.layout.item_chip_bg,
                    null, false
                ) as Chip
            chipView.text = item.interest
            // The chip id is the interest id that the listener passes to addInterest and
            // removeInterest.
            chipView.id = item.id
            chipView.typeface = Typeface.DEFAULT_BOLD
            // 14dp is converted to pixels for the current screen; at density 2.0 this is 28px of
            // side padding.
            val padding =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    14f,
                    resources.displayMetrics
                ).toInt()
            chipView.setPadding(padding, 0, padding, 0)
            chipView.isClickable = true
            // Preselected chips are checked before the listener is attached, so loading them sends
            // no addInterest calls.
            if (interestList.contains(item.interest)) {
                chipView.isChecked = true
                chipView.setChipBackgroundColorResource(R.color.colorPrimary)
                chipView.setTextColor(Color.WHITE)
                chipView.setCloseIconTintResource(R.color.white)
                chipView.isCloseIconVisible = true
                selectedInterests++
            }

            chipView.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // With five interests already checked, a sixth tap is unchecked at once and a
                    // toast explains the limit.
                    if (selectedInterests >= 5) {
                        chipView.isChecked = false
                        Toast.makeText(
                            requireContext(),
                            "You can choose a maximum of 5 interests",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        chipView.apply {
                            setChipBackgroundColorResource(R.color.colorPrimary)
                            setTextColor(Color.WHITE)
                            setCloseIconTintResource(R.color.white)
                            isCloseIconVisible = true
                        }
                        viewModel.addInterest(buttonView.id)
                        selectedInterests++
                    }
                } else {
                    chipView.apply {
                        setTextColor(Color.BLACK)
                        setChipBackgroundColorResource(R.color.blue_grey_50)
                        isCloseIconVisible = false
                    }
                    viewModel.removeInterest(buttonView.id)
                    selectedInterests--
                }
            }
            // Each chip is added to the group only after its listener is set.
            binding.interestGroupList.addView(chipView)
        }
    }

    private fun setUpLanguageList(list: ArrayList<LanguageResponse>, isViewExpanded: Boolean = false) {
        binding.defaultParent.visibility = View.VISIBLE
        // Collapsed, the list keeps only popular languages and those named in languageList by
        // exact name; with "Tamil" selected and not popular, it is still shown.
        val filteredList = if(isViewExpanded)list else list.filter {
            it.popular==true||languageList.contains(it.language)
        }
        selectedLanguageCount = 0 // Reset count when refreshing UI
        binding.languageGroupList.removeAllViews()
        var isUpdatingChip = false  // Prevent recursive calls

        filteredList.forEach { item ->
            val chip =
                layoutInflater.inflate(
                    R.layout.item_chip_bg,
                    null, false
                ) as Chip
            chip.text = getFormattedSpannableString(item.language, item.nativeName)
            chip.id = item.id

            val padding =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    14f,
                    resources.displayMetrics
                ).toInt()
            chip.setPadding(padding, 0, padding, 0)
            chip.isClickable = true
            chip.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))

            // Both sides are lowercased, so a saved "english" still checks the "English" chip.
            val langList = arrayListOf<String>()
            langList.addAll(languageList.map { it.lowercase() })

            // Auto check only if this chip is actually selected
            if (langList.contains(item.language.lowercase())) {
                chip.isChecked = true
                chip.setChipBackgroundColorResource(R.color.colorPrimary)
                chip.setTextColor(Color.WHITE)
                chip.setCloseIconTintResource(R.color.white)
                chip.isCloseIconVisible = true
                selectedLanguageCount++
                compoundButtonId = item.id
            }

            // Make it mutually exclusive & prevent recursion
            chip.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isUpdatingChip) return@setOnCheckedChangeListener // Exit if already updating

                isUpdatingChip = true  // Prevent recursive calls

                // Unchecking every other chip makes their listeners fire too; they return early
                // because the flag is already set, which keeps one language checked at a time.
                val parentGroup = chip.parent as ViewGroup
                for (i in 0 until parentGroup.childCount) {
                    val otherChip = parentGroup.getChildAt(i) as? Chip
                    if (otherChip != chip) {
                        otherChip?.isChecked = false
                        otherChip?.setTextColor(Color.BLACK)
                        otherChip?.setChipBackgroundColorResource(R.color.blue_grey_50)
                        otherChip?.isCloseIconVisible = false
                    }
                }

                if (isChecked) {
                    chip.setChipBackgroundColorResource(R.color.colorPrimary)
                    chip.setTextColor(Color.WHITE)
                    chip.setCloseIconTintResource(R.color.white)
                    chip.isCloseIconVisible = true
                    // The tapped chip's id becomes the value Save sends.
                    compoundButtonId = buttonView.id
                    selectedLanguageCount = 1

                    // Update language list **only when the chip is checked**
                    if (!languageList.contains(item.language)) {
                        // After a new pick, languageList holds only that language.
                        languageList.clear()
                        languageList.add(item.language)
                    }
                } else {
                    // Reset when the same chip is clicked again
                    chip.setTextColor(Color.BLACK)
                    chip.setChipBackgroundColorResource(R.color.blue_grey_50)
                    chip.isCloseIconVisible = false
                    selectedLanguageCount = 0
                    compoundButtonId = -1

                    // Unchecking the chosen language drops it from languageList, so a later
                    // rebuild shows it unchecked.
                    if (languageList.contains(item.language)) languageList.remove(item.language)
                }

                isUpdatingChip = false  // Reset flag after processing
            }

            // Chips are added in the order of the filtered list.
            binding.languageGroupList.addView(chip)
        }
    }




    private fun showTags() {
        // Only HomeActivity gets this prompt text and a second non-cancelable check.
        activity?.let {
            if (it is HomeActivity) {
                binding.langTxt.text="Please select languages you speak for better matchmaking experience."
                if (arguments?.getBoolean(KEY_FROM_ACCOUNT_PAGE, false) != true) dialog?.setCancelable(false)
            }
        }
        // The mode flag decides which chip group and toggle controls are shown.
        if (isInterest) {
            with(binding) {
                viewHideAllLanguages.visibility = View.GONE
                viewHideAllLanguagesParent.visibility = View.GONE
                intTxt.visibility = View.VISIBLE
                languageGroupList.visibility = View.GONE
                interestGroupList.visibility = View.VISIBLE
            }
        } else {
            with(binding) {
                viewHideAllLanguages.visibility = View.VISIBLE
                viewHideAllLanguagesParent.visibility = View.VISIBLE
                langTxt.visibility = View.VISIBLE
                interestGroupList.visibility = View.GONE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Each start stretches the dialog window to the full screen size.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from Save, Skip, hide, close or a LanguageUpdated
        // event.
        listener?.onSelected()
        updateDefaultTabSelected.invoke()
    }

}
