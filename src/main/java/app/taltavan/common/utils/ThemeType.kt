package app.taltavan.common.utils

/** The combined theme screen's layouts, picked by the config's explore page (EXPLORE_n -> COMBINED_n). */
enum class ThemeType {
    COMBINED_1, COMBINED_2, COMBINED_3, COMBINED_4, COMBINED_5, COMBINED_6;

    companion object {
        fun fromConfig(explorePage: String?): ThemeType =
            entries.find { it.name.substringAfter('_') == explorePage?.substringAfter('_') } ?: COMBINED_1
    }
}
