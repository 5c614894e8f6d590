package app.taltavan.ui.bottomsheet

/** Told when the language and interest sheet closes after a choice. */
fun interface SelectionListener {
    fun onSelected()
}

/** Told when the language sheet has saved the user's language. */
fun interface LanguageSelectionListener {
    fun onChanged(value: String?)
}
