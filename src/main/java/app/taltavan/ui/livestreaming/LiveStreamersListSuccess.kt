/*
 * Success state holding the loaded streams; its default random UUID keeps two states with equal
 * lists from comparing equal.
 */
package app.taltavan.ui.livestreaming

import app.taltavan.data.model.LiveStreamModel
import java.util.UUID

data class LiveStreamersListSuccess(
    val list: ArrayList<LiveStreamModel>,
    val random: String = UUID.randomUUID().toString()
) : LiveStreamersListState()
