package app.taltavan.adapters

import app.taltavan.data.model.VideoModel

/** A tap on a help video row. */
fun interface VideoClickHandler {
    fun onVideoItemClick(position: Int, videoModel: VideoModel)
}
