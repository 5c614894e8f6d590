package app.taltavan.adapters

import app.taltavan.data.model.StreamerModel

/** What a themed screen does with a streamer row. */
interface StreamerListener {
    fun onCallClick(streamer: StreamerModel)
    fun onMessageClick(streamer: StreamerModel)
    fun onItemClick(streamer: StreamerModel)
    fun onLongItemClick(streamer: StreamerModel, position: Int)
}
