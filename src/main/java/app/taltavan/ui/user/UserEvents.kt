package app.taltavan.ui.user

import app.taltavan.data.model.LanguageResponse
import app.taltavan.data.model.User

/** What UserViewModel tells the user screens and the language sheets (its eventState). */
sealed class UserEvent

data class ErrorEvent(val error: String) : UserEvent()

data class SaveLanguagesLoadedEvent(val data: ArrayList<LanguageResponse>) : UserEvent()

data class LanguageListLoadedEvent(val data: ArrayList<LanguageResponse>) : UserEvent()

/** The user's languages were saved. */
object LanguageUpdatedEvent : UserEvent()

/** Another user's profile, loaded or changed (follow, chat opened). */
data class UserDetailsEvent(val user: User) : UserEvent()
