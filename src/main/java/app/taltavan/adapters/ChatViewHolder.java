/*
 * Row holder that keeps a base item binding, exposed publicly, with the binding's root view as the
 * recycled item view.
 */
package app.taltavan.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.taltavan.databinding.BaseItemBinding;

public final class ChatViewHolder
    extends RecyclerView.ViewHolder {

  public BaseItemBinding binding;

  public ChatViewHolder(BaseItemBinding baseItemBinding) {
    super(baseItemBinding.getRoot());
    this.binding = baseItemBinding;
  }
}
