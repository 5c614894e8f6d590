package app.taltavan.ui.bottomsheet

/** Told when the language and interest sheet closes after a choice. */
fun interface SelectionListener {
    fun onSelected()
}
