/*
 * Shows a list of image or video URLs as pictures and uses the URL text to decide whether an entry
 * is an mp4 video. Clicks pass the URL and position to the listener, which is called as a
 * HomePictureClickHandler. addItem and addItems replace the whole list rather than appending to
 * it.
 */
package app.taltavan.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.taltavan.ui.home.HomePictureClickHandler;

import app.taltavan.databinding.SimplePictureItemBinding;

import java.util.ArrayList;
import java.util.List;

public final class PictureAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final PictureClickListener itemClickListener;
  private final Context mContext;
  public boolean allowDelete = true;

  /**
   * Image or video URLs shown in the list.
   */
  private final List<String> mPictureList;

  public PictureAdapter(Context context, List<String> pictureArrayList,
      final PictureClickListener itemClickListener) {
    // The list is stored by reference, so replacing items here also changes the caller's list.
    // getPictureList returns that same object.
    mPictureList = pictureArrayList;
    mContext = context;
    this.itemClickListener = itemClickListener;
  }

  @NonNull @Override
  public PictureViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    final SimplePictureItemBinding binding =
        SimplePictureItemBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false);
    return new PictureViewHolder(binding);
  }

  @SuppressLint("NotifyDataSetChanged")
  public void onBindViewHolder(@NonNull final PictureViewHolder holder, final int position) {
    String image = mPictureList.get(position);
    // A URL that contains ".mp4" anywhere, such as "clip.mp4?x=1", takes the video path. That path
    // center-crops the image and uses a thumbnail request for the same URL.
    if (image.contains(".mp4")) {
      Glide.with(mContext).load(image).centerCrop()
          .thumbnail(Glide.with(mContext).load(image)).into(holder.pictureImageView);
    } else {
      Glide.with(mContext).load(image).into(holder.pictureImageView);
    }
    holder.binding.getRoot()
        .setOnClickListener(v -> handlePictureClick(image, position, v));
  }

  private void handlePictureClick(String value, int position, View v) {
    // Clicks are ignored when there is no listener. Otherwise the listener given to the
    // constructor must be a HomePictureClickHandler, because that is the type it is called as.
    if (itemClickListener != null) {
      ((HomePictureClickHandler) itemClickListener).onItemClick(value, position);
    }
  }

  @SuppressLint("NotifyDataSetChanged") @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    onBindViewHolder((PictureViewHolder) holder, position);
  }

  @Override public int getItemCount() {
    return mPictureList.size();
  }

  @SuppressLint("NotifyDataSetChanged")
  public void addItem(String image)
  {

    // An empty URL leaves the list and the display unchanged. Any other value becomes the only
    // item.
    if (image.isEmpty()) {
      return;
    }

    mPictureList.clear();
    mPictureList.add(image);
    notifyDataSetChanged();
  }

  @SuppressLint("NotifyDataSetChanged")
  public void addItems(ArrayList<String> images)
  {
    // The list is cleared before adding, so the result is exactly the given images.
    mPictureList.clear();
    mPictureList.addAll(images);
    notifyDataSetChanged();
  }

  public List<String> getPictureList() {
    return mPictureList;
  }
}
