/*
 * Wraps an inflated simple picture item binding as a RecyclerView row, keeping the binding and its
 * picture image view ready for an adapter to load images into.
 */
package app.taltavan.adapters;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.taltavan.databinding.SimplePictureItemBinding;

public final class PictureViewHolder
        extends RecyclerView.ViewHolder {

    SimplePictureItemBinding binding;
    ImageView pictureImageView;

    public PictureViewHolder(SimplePictureItemBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
        pictureImageView = binding.pictureImageView;
    }
}
