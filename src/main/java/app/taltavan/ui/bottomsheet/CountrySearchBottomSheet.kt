/*
 * Shows a searchable country list in a bottom sheet dialog and reports the chosen country to a
 * listener when the sheet is dismissed. The caller may supply its own list through
 * updateCountryList; otherwise the sheet falls back to App.countryList. The shared adapter is
 * created in setUpRv, then filled by assignValues, then refilled by SearchTextWatcher on every
 * keystroke. A click handler receives the sheet, and onDismiss forwards selectedCountry only when
 * both it and the listener are set.
 */
package app.taltavan.ui.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.taltavan.App
import app.taltavan.AppStyles
import app.taltavan.adapters.CountryAdapter
import app.taltavan.common.utils.custom.CustomLinearLayoutManager
import app.taltavan.data.model.CountryModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.taltavan.databinding.CountrySearchBinding
import java.util.Locale

class CountrySearchBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: CountrySearchBinding
    var adapter: CountryAdapter? = null
    /**
     * Read in onDismiss; while it stays null, closing the sheet notifies no one.
     */
    internal var selectedCountry: CountryModel? = null
    var listener: CountrySelectionListener? = null

    private var countryList: ArrayList<CountryModel> = arrayListOf()
    private var isFromListenerSheet: Boolean = false

    @Suppress("SameParameterValue")
    fun updateCountryList(countryList: ArrayList<CountryModel>, isFromListenerSheet: Boolean) {
        this.countryList = countryList
        this.isFromListenerSheet = isFromListenerSheet
    }

    private fun assignValues() {
        // The caller's list is used only when both conditions hold, so passing true with an empty
        // list still shows App.countryList.
        if (isFromListenerSheet && countryList.isNotEmpty()) {
            adapter?.addItems(countryList)
        } else {
            adapter?.addItems(App.countryList)
        }
    }

    private fun handleEtChange() {
        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))
    }

    private fun setUpRv() {
        binding.rvCountryList.layoutManager = CustomLinearLayoutManager(requireContext())
        // Both assignValues and the watcher reach the adapter through a safe call, so items added
        // before this line would be silently dropped.
        adapter = CountryAdapter(onClickListener = CountryClickHandler(this))
        binding.rvCountryList.adapter = adapter
    }

    private class SearchTextWatcher(private val countryListBottomSheet: CountrySearchBottomSheet) :
        TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(editable: Editable) {
        }

        /**
         * Filters the list the sheet shows (the listener sheet's own, else App.countryList). Empty
         * text matches every entry, since every string contains "", so clearing the field restores
         * that list. Countries with a null name never match.
         */
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            val text = charSequence.toString()
            val filteredList: MutableList<CountryModel> = mutableListOf()
            val shown = countryListBottomSheet.run {
                if (isFromListenerSheet && countryList.isNotEmpty()) countryList else App.countryList
            }
            for (countryModel in shown) {
                if (countryModel.name?.lowercase()
                        ?.contains(text.lowercase(Locale.getDefault())) == true
                ) {
                    filteredList.add(countryModel)
                }
            }
            // When nothing matches, an empty list is still passed on.
            countryListBottomSheet.adapter?.addItems(filteredList)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            AppStyles.AppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = CountrySearchBinding.inflate(inflater, container, false)

        // The dialog already exists by onCreateView, so its window can be set here. Resize mode
        // lets the list shrink above the keyboard rather than being covered by it.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        //for full screen
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            // Without this check, BottomSheetBehavior.from would be handed a missing view.
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state =
                    BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.apply {
            selectedCountry?.apply { onBottomSheetDismissed(this) }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the adapter must exist before it is filled and before typing can refill
        // it.
        setUpRv()
        assignValues()
        handleEtChange()

    }

    companion object {
        /**
         * Takes no arguments, so any custom list has to be supplied afterward through
         * updateCountryList.
         */
        fun newInstance() = CountrySearchBottomSheet()
    }
}
