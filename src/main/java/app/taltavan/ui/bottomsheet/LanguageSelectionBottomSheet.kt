/*
 * Shows a full-screen, rounded-corner dialog where the user picks a language from a loaded grid.
 * The arguments carry the user's current languages and whether the sheet opened from the account
 * page. That flag decides whether the dialog can be cancelled, whether Cancel shows, and whether
 * the incoming list is kept for preselection. On view creation the sheet requests the language
 * list and collects eventState, which builds the adapter and preselects a matching language. Save
 * rules depend on the host activity, and every dismissal runs updateDefaultTabSelected.
 */
package app.taltavan.ui.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.taltavan.AppStyles
import app.taltavan.ColorRes
import app.taltavan.StringRes
import app.taltavan.adapters.LanguageAdapter
import app.taltavan.common.utils.custom.CustomGridLayoutManager
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.LanguageResponse
import app.taltavan.ui.home.HomeActivity
import app.taltavan.ui.home.HomeViewModel
import app.taltavan.ui.user.ErrorEvent
import app.taltavan.ui.user.LanguageListLoadedEvent
import app.taltavan.ui.user.PremiumStreamerActivity
import app.taltavan.ui.user.UserViewModel
import app.taltavan.ui.user.LanguageUpdatedEvent
import dagger.hilt.android.AndroidEntryPoint
import app.taltavan.databinding.LanguageSheetBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LanguageSelectionBottomSheet : BaseBottomSheetFragment() {
    internal lateinit var binding: LanguageSheetBinding
    internal lateinit var languageAdapter: LanguageAdapter
    /**
     * Languages from the arguments, of which only the first is used for preselection.
     * onViewCreated empties it unless the sheet came from the account page with fewer than two
     * entries.
     */
    private var languageList: ArrayList<String> = arrayListOf()
    @JvmField
    var listener: CountryCodeFragment.Listener? = null

    fun setListener(listener: CountryCodeFragment.Listener) {
        this.listener = listener
    }
    internal var refreshTryCount = 0
    internal var fromAccountPage = false
    /**
     * setUpSelectedLanguage sets this to 1 or 0, and the save button checks it on HomeActivity and
     * PremiumStreamerActivity.
     */
    internal var selectedLanguageCount = 0

    internal val viewModel: UserViewModel by viewModels()

    /**
     * Called from onDismiss, so it runs after every close, whichever button or event caused it.
     */
    internal var updateDefaultTabSelected: (() -> Unit) = {}

    /**
     * Scoped to the host activity, unlike viewModel, which belongs to this fragment alone.
     */
    internal val homeViewModel: HomeViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Unless the sheet opened from the account page, back presses and outside touches cannot
        // close the dialog. A missing arguments bundle counts as not from the account page.
        if (arguments == null || !arguments?.getBoolean(KEY_FROM_ACCOUNT_PAGE, false)!!) {
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
        // Colouring waits until the dialog is shown so its window exists; if there is no window,
        // nothing happens.
        dialog.setOnShowListener { _ ->
            val window = dialog.window ?: return@setOnShowListener
            setStatusBarColor(
                window,
                ContextCompat.getColor(requireActivity(), ColorRes.colorPrimary)
            )
        }
        return dialog
    }

    companion object {
        private const val KEY_LANG = "key_language_list"
        private const val KEY_FROM_ACCOUNT_PAGE = "key_from_account_page"

        /** languages: the user's languages (the first starts selected); fromAccountPage: cancelable. */
        fun newInstance(languages: ArrayList<String>?, fromAccountPage: Boolean) =
            LanguageSelectionBottomSheet().apply {
                arguments = Bundle().apply {
                    putStringArrayList(KEY_LANG, languages ?: arrayListOf())
                    putBoolean(KEY_FROM_ACCOUNT_PAGE, fromAccountPage)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, AppStyles.RoundedCornerDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LanguageSheetBinding.inflate(inflater, container, false)
        // The !! expects arguments built by newInstance, which always stores a list, an empty one
        // when null was passed.
        languageList = arguments?.getStringArrayList(KEY_LANG)!!
        fromAccountPage = arguments?.getBoolean(KEY_FROM_ACCOUNT_PAGE, false) ?: false
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // From the account page with ["English"], the list is kept so English can be preselected.
        // With ["English", "Hindi"], or from any other page, updateRemoveStreamerLanguage() runs
        // and the list is cleared, so nothing is preselected.
        if (!fromAccountPage || languageList.size >= 2) {
            viewModel.updateRemoveStreamerLanguage()
            languageList.clear()
        }
        viewModel.getLanguageList()
        showTags()
        onClicks()
        observeEvent()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        updateDefaultTabSelected()
    }


    private fun onClicks() {
        binding.saveBtn.setOnClickListener {
            activity?.let {
                // On HomeActivity, save sends the selection to the view model. On
                // PremiumStreamerActivity it only closes once something is selected. Any other
                // host closes at once.
                if(it is HomeActivity){
                    // On HomeActivity, a preselected language (compoundButtonId set) is enough to
                    // save without a new tap. The sheet closes when LanguageUpdatedEvent
                    // arrives, not here.
                    if(selectedLanguageCount>0 || compoundButtonId!=-1){
                        viewModel.updateRemoveStreamerLanguage(compoundButtonId)
                    }else{
                        toast("Please select atleast one language")
                    }
                }else if(it is PremiumStreamerActivity){
                    if(selectedLanguageCount>0){
                        dismiss()
                    }else{
                        toast("Please select atleast one language")
                    }

                } else {
                    dismiss()
                }
            }

        }
        binding.skip.setOnClickListener {
            dismiss()
        }
        binding.refreshTv.setOnClickListener {
            viewModel.getLanguageList()
        }
        binding.tvCancel.visibility = if (!fromAccountPage) View.GONE else View.VISIBLE
        binding.tvCancel.setOnClickListener {
            dismiss()
        }

    }

    /**
     * Id of the preselected language, or -1 when none matched. It is sent with the save request on
     * HomeActivity.
     */
    internal var compoundButtonId = -1

    /**
     * Builds a new adapter on each call from a copy of the languages, the passed-in names and a
     * click callback holding this sheet. The grid has three columns.
     */
    internal fun setUpLanguageList(languages: ArrayList<LanguageResponse>) {
        binding.llParent.visibility = View.VISIBLE
        languageAdapter = LanguageAdapter(
            languages.toMutableList(),
            languageList,
            LanguageClickCallback(this)
        )
        binding.languageGroupList.apply {
            layoutManager = CustomGridLayoutManager(requireContext(), 3)
            adapter = languageAdapter
        }
    }


    /**
     * Collects in the fragment's lifecycleScope. An update tells the listener and then closes the
     * sheet; any error shows a toast and closes it too.
     */
    private fun observeEvent() = lifecycleScope.launch {
        viewModel.eventState.collect {
            when (it) {
                is LanguageUpdatedEvent -> {
                    listener?.onChanged(null)
                    dismiss()
                }

                is ErrorEvent -> {
                    toast(it.error)
                    dismiss()
                }

                is LanguageListLoadedEvent -> {
                    // An empty result builds no grid and leaves the selection state unchanged.
                    if (it.data.isNotEmpty()) {
                        setUpLanguageList(it.data)
                        setUpSelectedLanguage(it.data)
                    }
                }

                else -> {
                }
            }
        }
    }

    internal fun setUpSelectedLanguage(languages: ArrayList<LanguageResponse>) {
        if (languages.isEmpty() || languageList.isEmpty()) return
        val firstLang = languageList.first()
        // The match ignores case on the language field. With first name "english" and entries
        // "Hindi" and "English", index is 1, and that entry's id becomes compoundButtonId.
        val index = languages.indexOfFirst { firstLang.lowercase() == it.language.lowercase() }
        if (index != -1) {
            compoundButtonId = languages[index].id
            selectedLanguageCount = 1
            enableSaveButton(true)
        } else {
            compoundButtonId = -1
            selectedLanguageCount = 0
            enableSaveButton(false)
        }
    }

    /**
     * On HomeActivity, sets the heading text and repeats the non-cancelable rule from
     * onCreateDialog. The heading is made visible on every host.
     */
    private fun showTags() {
        if (activity is HomeActivity) {
            binding.langTxt.text = getString(StringRes.select_language_text)
                if (arguments == null || !arguments?.getBoolean(KEY_FROM_ACCOUNT_PAGE, false)!!) {
                    dialog?.setCancelable(false)
                }
        }
        binding.langTxt.visibility = View.VISIBLE
    }

    private fun setStatusBarColor(window: Window, color: Int) {
        // From API 35 (VANILLA_ICE_CREAM), the bar colours are not set. Instead, the decor view is
        // padded by the status-bar top and navigation-bar bottom insets and painted with the
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                val statusInsets = insets.getInsets(WindowInsets.Type.statusBars())
                val navInsets = insets.getInsets(WindowInsets.Type.navigationBars())

                // Apply padding to avoid content overlapping system bars
                view.setPadding(0, statusInsets.top, 0, navInsets.bottom)
                view.setBackgroundColor(color)

                return@setOnApplyWindowInsetsListener insets
            }
        } else {
            // Older versions let the decor fit the system windows and colour both bars. The
            // navigation bar gets colorPrimary regardless of the color passed.
            window.apply {
                WindowCompat.setDecorFitsSystemWindows(window, true)
                @Suppress("DEPRECATION")
                statusBarColor = color
                navigationBarColor = ContextCompat.getColor(requireActivity(), ColorRes.colorPrimary)

            }
            val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
            windowInsetsController.isAppearanceLightStatusBars = false // White icons

            WindowCompat.setDecorFitsSystemWindows(window, true)
        }
        // Runs on every version, keeping the status-bar icons light.
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = false // White icons
        }

    }

    /**
     * Changes only the tint, primary when true and grey when false; the button stays clickable
     * either way.
     */
    internal fun enableSaveButton(isDone: Boolean) {
        if (isDone) {
            binding.saveBtn.backgroundTintList = ContextCompat.getColorStateList(
                binding.saveBtn.context,
                ColorRes.colorPrimary
            )
        } else {
            binding.saveBtn.backgroundTintList = ContextCompat.getColorStateList(
                binding.saveBtn.context,
                ColorRes.grey_600
            )
        }
    }

    /**
     * For "French" and "Français" the text is "French (Français)". "French" gets 14dp and index 7
     * to the end, "(Français)", gets 12dp; the space between has no size span.
     */
    private fun getFormattedSpannableString(
        language: String,
        nativeName: String
    ): SpannableString {
        val combinedString = ("$language ($nativeName)")
        val spannableString = SpannableString(combinedString)
        val languageSize = 14
        val nativeNameSize = 12
        spannableString.setSpan(
            AbsoluteSizeSpan(languageSize,true),
            0,language.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(nativeNameSize,true),
            language.length+1,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

}
