package app.taltavan.adapters

/** A picture list's listener; PictureAdapter hands taps to it as a HomePictureClickHandler. */
interface PictureClickListener
