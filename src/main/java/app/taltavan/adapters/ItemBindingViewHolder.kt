/*
 * Wraps a RecyclerView row view and creates its ItemBinding once, when the holder is built.
 */
package app.taltavan.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.databinding.ItemBinding

class ItemBindingViewHolder(
    private val adapter: ItemBindingAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {

    var binding: ItemBinding = ItemBinding.bind(view)


}
