package app.taltavan.ui.bottomsheet

/**
 * A tap on a language chip of the language sheet: the language becomes the sheet's one choice
 * (its compoundButtonId), or, tapped again, no choice.
 */
class LanguageClickCallback(private val sheet: LanguageSelectionBottomSheet) {
    fun onItemClick(id: Int, selected: Boolean) {
        if (selected) {
            sheet.compoundButtonId = id
            sheet.selectedLanguageCount = 1
        } else if (sheet.compoundButtonId == id) {
            sheet.compoundButtonId = -1
            sheet.selectedLanguageCount = 0
        }
        sheet.languageAdapter.selectOnly(sheet.compoundButtonId)
        sheet.enableSaveButton(sheet.selectedLanguageCount > 0)
    }
}
