/*
 * Holds a profile item row's binding and caches its picture view and delete button when built. The
 * fields are package-private, so only code in this package can read them.
 */
package app.taltavan.adapters;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.taltavan.databinding.ProfileItemBinding;

public final class ProfileItemViewHolder
    extends RecyclerView.ViewHolder {
  ProfileItemBinding binding;
  ImageView pictureImageView;
  ImageView deleteButton;

  public ProfileItemViewHolder(ProfileItemBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
    this.pictureImageView = binding.pictureImageView;
    this.deleteButton = binding.deleteButton;
  }
}
