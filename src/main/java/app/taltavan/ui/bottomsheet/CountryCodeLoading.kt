/*
 * Fills a fragment's country-code field with a country. A country already held in countryModel is
 * used directly. Otherwise the shared App.countryList is filled from the Room database when empty,
 * and the country code saved under "IP_DETAILS" in shared preferences is matched against it.
 * updateCountryCodeView writes the dialing code to the label and to selectedCountryCode, and loads
 * the flag image with Glide.
 */
package app.taltavan.ui.bottomsheet

import app.taltavan.App
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.CountryModel
import app.taltavan.data.model.IPModel
import com.google.gson.Gson
import timber.log.Timber

/**
 * Loads the country code view with country details.
 */
suspend fun CountryCodeFragment.loadCountryCode() {
    // A preset model skips the database and preference lookups completely.
    if (countryModel != null) {
        Timber.d("Country model is not null $countryModel")
        updateCountryCodeView(countryModel)
    } else {
        try {
            // Room is queried only while the shared list is empty. An empty result leaves the list
            // empty, so the match below finds nothing and the view keeps its current content.
            if (App.countryList.isEmpty()) {
                val countries = getRoomDB().countryDao().allCountry()
                if (countries.isNotEmpty()) {
                    App.countryList.clear()
                    App.countryList.addAll(countries)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            // If the database read fails, the function returns before the IP-based default is
            // tried.
            return
        }
        // Set default country code from IP details
        try {
            val ipDetails = Gson().fromJson(
                SharedPref.getString(requireContext(), "IP_DETAILS"), IPModel::class.java
            )
            if (ipDetails != null) {
                val countryCode = ipDetails.countryCode
                // The match ignores case, so "us" matches "US". The first match wins, and no match
                // leaves the view unchanged.
                val model = App.countryList.find { it.code2Digit.equals(countryCode, ignoreCase = true) }
                if (model != null) updateCountryCodeView(model)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}

/**
 * Updates the country code view with the given model.
 */
fun CountryCodeFragment.updateCountryCodeView(model: CountryModel?) {
    val countryCodeView = binding.countryCodeView
    countryCodeView.tvCode.text = model?.dialingCode
    // A null model sets the label text to null but gives selectedCountryCode an empty string.
    selectedCountryCode = model?.dialingCode.orEmpty()
    com.bumptech.glide.Glide.with(requireContext())
        .load(model?.flagUrl)
        .into(countryCodeView.ivFlag)
}
