/*
 * Home event carrying a chat, kept unique by a fresh random UUID.
 */
package app.taltavan.ui.home

import app.taltavan.data.model.GroupListModel

import java.util.UUID

data class AgentImportantNotification(
    val chat: GroupListModel,
    val random: String = UUID.randomUUID().toString()
) : HomeUiEvent()
