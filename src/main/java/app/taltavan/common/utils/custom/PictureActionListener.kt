package app.taltavan.common.utils.custom

import app.taltavan.adapters.ItemActionListener

/** Taps and deletes on the pictures of an editable (reorderable) picture list. */
interface PictureActionListener : ItemActionListener {
    fun onItemClick(url: String, position: Int)
    fun onDeleteClick(url: String)
}
