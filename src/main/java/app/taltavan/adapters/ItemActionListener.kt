package app.taltavan.adapters

/** An editable picture list's listener; PictureAdapter2 hands taps and deletes to it as a PictureActionListener. */
interface ItemActionListener
