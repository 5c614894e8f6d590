/*
 * Row holder for the picture edit list. At construction it keeps the profile item binding and
 * shortcuts to its image and delete views for the adapter to use.
 */
package app.taltavan.adapters;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.taltavan.databinding.ProfileItemBinding;

public final class PictureEditViewHolder
    extends RecyclerView.ViewHolder {
  ProfileItemBinding binding;
  ImageView pictureImageView;
  ImageView deleteButton;

  public PictureEditViewHolder(ProfileItemBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
    this.pictureImageView = binding.pictureImageView;
    this.deleteButton = binding.deleteButton;

  }
}
