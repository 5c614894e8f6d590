package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** The themed screens' config from the app config: which layouts, which tags, the app's blurb. */
data class OtherAppConfig(
    @SerializedName("appScreenConfigDto") val appScreenConfigDto: AppScreenConfigDto?,
    @SerializedName("tagMappingDtoList") val tagMappingDtoList: ArrayList<TagMappingDto>?,
    @SerializedName("appDescription") val appDescription: String?
)

/** Layout names: explorePage EXPLORE_1..6 (also COMBINED_* themes), listingPage LISTING_1..6. */
data class AppScreenConfigDto(
    @SerializedName("explorePage") val explorePage: String?,
    @SerializedName("listingPage") val listingPage: String?
)
