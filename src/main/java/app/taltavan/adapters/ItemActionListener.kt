package app.taltavan.adapters

/** An editable picture list's listener; ReorderablePictureAdapter hands taps and deletes to it as a PictureActionListener. */
interface ItemActionListener
