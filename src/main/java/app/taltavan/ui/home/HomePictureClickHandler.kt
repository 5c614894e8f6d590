package app.taltavan.ui.home

import app.taltavan.adapters.PictureClickListener

/** A tap on a picture of a picture list (its url and position). */
interface HomePictureClickHandler : PictureClickListener {
    fun onItemClick(url: String, position: Int)
}
