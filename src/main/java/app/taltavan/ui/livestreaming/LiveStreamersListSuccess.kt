package app.taltavan.ui.livestreaming

import androidx.datastore.preferences.protobuf.d2_2
import app.taltavan.data.model.LiveStreamModel

data class LiveStreamersListSuccess(
    val list: ArrayList<LiveStreamModel>,
    val random: String = d2_2.i("toString(...)")
) : LiveStreamersListState()
