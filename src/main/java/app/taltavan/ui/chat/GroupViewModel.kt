package app.taltavan.ui.chat

import androidx.lifecycle.ViewModel

/** The chat list's view model (the list itself is kept by the screen). */
class GroupViewModel : ViewModel()
