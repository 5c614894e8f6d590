package app.taltavan.ui.themes

import app.taltavan.data.model.StreamerModel

/** What the themed screens' view model reports. */
sealed class ThemeState

/** A tag's streamers loaded so far (all pages). */
data class ThemesLoaded(val streamers: List<StreamerModel>) : ThemeState()
