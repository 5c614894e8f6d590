package app.taltavan.ui.home

import app.taltavan.data.model.StreamerModel

import java.util.ArrayList
import java.util.UUID

/**
* @property random makes otherwise equal events distinct
*/

data class MySubAgentsListForAgentSuccess(
    val list: ArrayList<StreamerModel>,
    val random: String = UUID.randomUUID().toString()
) : HomeUiEvent()
