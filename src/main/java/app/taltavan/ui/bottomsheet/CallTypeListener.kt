package app.taltavan.ui.bottomsheet

/** The call-type sheet's listener slot (the sheet keeps none). */
interface CallTypeListener
