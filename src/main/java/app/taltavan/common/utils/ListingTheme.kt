package app.taltavan.common.utils

/** The themed listing screen's layouts (otherAppConfig.appScreenConfigDto.listingPage). */
enum class ListingTheme { LISTING_1, LISTING_2, LISTING_3, LISTING_4, LISTING_5, LISTING_6 }
