/*
 * Shows an editable row of picture URLs in which an empty string stands for an add slot. Each bind
 * hides every control first. It then shows the main marker on the first row, the add button for
 * empty entries, and the image and delete button for filled ones. Taps on the image, the row and
 * the delete button go to the PictureActionListener as item, add and delete events. Setting
 * allowDelete to false hides the delete buttons from the next bind onward.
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

import app.taltavan.databinding.ProfileItemBinding;

import java.util.ArrayList;
import java.util.List;

public final class PictureEditAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final Context mContext;
  private final PictureActionListener itemClickListener;

  /**
   * Image URLs shown in the list; an empty entry shows the add button.
   */
  private final List<String> mPictureList;
  int PROFILE_VIEW = 101;
  int NORMAL_VIEW = 102;
  public boolean allowDelete = true;
  public boolean profileView = false;

  public PictureEditAdapter(Context context, List<String> pictureArrayList,
      final PictureActionListener itemClickListener) {
    mPictureList = pictureArrayList;
    mContext = context;
    this.itemClickListener = itemClickListener;
  }

  @NonNull @Override
  public PictureEditViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

    final ProfileItemBinding binding =
        ProfileItemBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false);
    return new PictureEditViewHolder(binding);
  }

  @SuppressLint("NotifyDataSetChanged")
  public void onBindViewHolder(@NonNull final PictureEditViewHolder holder, final int position) {
    String image = mPictureList.get(position);
    // Recycled holders may still show the previous row's controls, so all four views start hidden.
    holder.binding.addButton.setVisibility(View.GONE);
    holder.binding.deleteButton.setVisibility(View.GONE);
    holder.binding.pictureImageView.setVisibility(View.GONE);
    holder.binding.main.setVisibility(View.GONE);

    // Only the first row gets the main marker, whether or not it holds a picture.
    if (position == 0) {
      holder.binding.main.setVisibility(View.VISIBLE);
    }
    if (image.isEmpty()) {
      holder.binding.addButton.setVisibility(View.VISIBLE);
    } else {
      Glide.with(mContext).load(image).centerCrop().into(holder.pictureImageView);
      holder.binding.deleteButton.setVisibility(View.VISIBLE);
      holder.binding.pictureImageView.setVisibility(View.VISIBLE);
    }

    // The image view takes its own taps. Taps elsewhere on the row go to the add handler with the
    // row's position, whether the row is filled or not.
    holder.pictureImageView.setOnClickListener(view -> handlePictureClick(image, position, view));
    holder.binding.getRoot()
        .setOnClickListener(v -> handleAddClick(position, v));
    // This check runs after the delete button was shown above, so turning allowDelete off wins for
    // filled rows.
    if (!allowDelete)
      holder.binding.deleteButton.setVisibility(View.GONE);
    holder.deleteButton.setOnClickListener(view -> handleDeleteClick(image, position, view));
  }

  private void handlePictureClick(String value, int position, View v) {
    if (itemClickListener != null) {
      itemClickListener.onItemClick(value, position);
    }
  }

  private void handleAddClick(int position, View v) {
    if (itemClickListener != null) {
      itemClickListener.onItemAddClick(position);
    }
  }

  private void handleDeleteClick(String value, int position, View v) {
    if (itemClickListener != null) {
      itemClickListener.onDeleteClick(value, position);
    }
    // Every row is redrawn after the listener runs, so any change it made to the shared list shows
    // up.
    notifyDataSetChanged();
  }

  @SuppressLint("NotifyDataSetChanged") @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    onBindViewHolder((PictureEditViewHolder) holder, position);
  }

  @Override public int getItemCount() {
    return mPictureList.size();
  }

  @SuppressLint("NotifyDataSetChanged")
  public void addItem(String image)
  {

    // Empty input is ignored here, so this method never creates an add slot. A non-empty URL
    // replaces the whole list.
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
    mPictureList.clear();
    mPictureList.addAll(images);
    notifyDataSetChanged();
  }

  public List<String> getPictureList() {
    return mPictureList;
  }
}
