package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** Countries for the filter sheet: the popular ones and all of them. */
data class CountryModelResponseV2(
    @SerializedName("title") val title: String?,
    @SerializedName("popularCountriesList") val popularCountriesList: List<CountryModel>?,
    @SerializedName("allCountriesList") val allCountriesList: List<CountryModel>?
)

/** The selection flag in the call form the filter sheet uses. */
fun CountryModel.setSelected(selected: Boolean) { isSelected = selected }
