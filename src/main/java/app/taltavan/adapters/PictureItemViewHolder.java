/*
 * Holds a picture item row's binding. At construction it also caches the row's image view and
 * delete button in package-private fields for adapters in this package.
 */
package app.taltavan.adapters;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.taltavan.databinding.PictureItemBinding;

public final class PictureItemViewHolder
    extends RecyclerView.ViewHolder {
  PictureItemBinding binding;
  ImageView pictureImageView;
  ImageView deleteButton;

  public PictureItemViewHolder(PictureItemBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
    this.pictureImageView = binding.pictureImageView;
    this.deleteButton = binding.deleteButton;
  }
}
