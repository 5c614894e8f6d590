package app.taltavan.adapters

/** The picture editor's taps: a picture, an empty slot (add), a delete. */
interface PictureActionListener {
    fun onItemClick(url: String, position: Int)
    fun onItemAddClick(position: Int)
    fun onDeleteClick(url: String, position: Int)
}
