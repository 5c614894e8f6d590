package app.taltavan.adapters

/** A list whose rows are plain item layouts (ItemBindingViewHolder). */
interface ItemBindingAdapter
