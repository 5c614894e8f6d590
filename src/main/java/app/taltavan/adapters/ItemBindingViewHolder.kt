package app.taltavan.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.databinding.ItemBinding

class ItemBindingViewHolder(
    private val adapter: ItemBindingAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {

    var binding: ItemBinding

    init {
        // The binding is created once per holder and reused across binds.
        binding = ItemBinding.bind(view)
    }


}
