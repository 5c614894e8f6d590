package app.taltavan.data.model

/** The explore screen's layouts (otherAppConfig.appScreenConfigDto.explorePage). */
enum class Explore { EXPLORE_1, EXPLORE_2, EXPLORE_3, EXPLORE_4, EXPLORE_5, EXPLORE_6 }
