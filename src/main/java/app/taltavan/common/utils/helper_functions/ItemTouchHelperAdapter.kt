package app.taltavan.common.utils.helper_functions

import app.taltavan.adapters.PictureItemViewHolder
import app.taltavan.adapters.ProfileItemViewHolder

/** A list that ItemTouchHelper reorders: a row moved, a row picked up and put down. */
interface ItemTouchHelperAdapter {
    fun onRowMoved(fromPosition: Int, toPosition: Int)
    fun onRowSelected(holder: PictureItemViewHolder)
    fun onRowClear(holder: PictureItemViewHolder)
    fun onRowSelected(holder: ProfileItemViewHolder)
    fun onRowClear(holder: ProfileItemViewHolder)
}
