/*
 * Shows a list of help videos, one VideoModel per row, and picks each row's icons, preview and
 * badges from its help content type, id and watched flag. Rows are VideoViewHolder instances whose
 * views are reset on every bind. A row click passes its position and model to the
 * VideoClickHandler. addAll, clear and updateData change the held list in place and then redraw
 * every row.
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

import app.taltavan.R;
import app.taltavan.data.model.VideoModel;
import app.taltavan.ui.home.HomeConstants;

import app.taltavan.databinding.VideoItemBinding;

import java.util.ArrayList;

public final class HelpVideoAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final VideoClickHandler videoListAdapterClickHandler;
  /**
   * This is the same list object passed to the constructor, so edits made through addAll, clear
   * and updateData are also seen by the caller holding it.
   */
  ArrayList<VideoModel> videoModelArrayList;
  private final Context mContext;
  public boolean homeScreen = false;

  public HelpVideoAdapter(Context context, ArrayList<VideoModel> videoModelArrayList,
      final VideoClickHandler listener) {
    this.videoModelArrayList = videoModelArrayList;
    mContext = context;
    videoListAdapterClickHandler = listener;
  }

  @NonNull @Override
  public VideoViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    final VideoItemBinding binding =
        VideoItemBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false);
    return new VideoViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // RecyclerView calls this generic overload. The cast holds because onCreateViewHolder only
    // creates VideoViewHolder, and the typed overload does the work.
    onBindViewHolder((VideoViewHolder) holder, position);
  }

  public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
    VideoModel videoModel = videoModelArrayList.get(position);
    holder.videoTitle.setText(videoModel.getTitle());
    // Holders are recycled, so these views are hidden first and the play icon is reset to the
    // YouTube image. The content type then turns on only what that row needs. With a null type the
    // row keeps just this default icon.
    holder.binding.videoPreviewV1.setVisibility(View.GONE);
    holder.binding.previewLayout.setVisibility(View.GONE);
    holder.binding.watched.setVisibility(View.GONE);
    holder.binding.watchButton.setVisibility(View.GONE);
    holder.binding.playIcon.setVisibility(View.VISIBLE);
    Glide.with(mContext).load(R.drawable.youtube).into(holder.binding.playIcon);
    if (videoModel.getHelpContentType() != null) {
      if (videoModel.getHelpContentType().equals("AUDIO")) {
        Glide.with(mContext).load(R.drawable.ic_video_play).into(holder.binding.playIcon);
      } else if (videoModel.getHelpContentType().equals("NATIVE_VIDEO")) {
        holder.binding.playIcon.setVisibility(View.GONE);
        Glide.with(mContext).load(R.drawable.youtube).into(holder.binding.playIcon);
        Glide.with(mContext)
            .load(R.drawable.app_logo)
            .centerCrop()
            .into(holder.binding.videoPreviewV1);
        holder.binding.previewLayout.setVisibility(View.GONE);
        holder.binding.playIcon.setVisibility(View.VISIBLE);
        holder.binding.videoPlayIcon.getRoot()
            .setVisibility(View.VISIBLE);
        holder.binding.videoPreviewV1.setVisibility(View.VISIBLE);
        holder.binding.videoPreview.setVisibility(View.GONE);
        // The watched badge is decided only for native videos. The reset above has already hidden
        // it for every other type.
        if (videoModel.getWatched()) {
          holder.binding.watched.setVisibility(View.VISIBLE);
        }
        else {
          holder.binding.watched.setVisibility(View.GONE);
        }
      } else {
        holder.binding.previewLayout.setVisibility(View.GONE);
        // An id of -1 selects the support icon instead of a video. Any other id shows the play
        // icon, or the watch button in its place when HomeConstants.isUser() returns true.
        if (videoModel.getId() != -1L) {
          holder.binding.playIcon.setVisibility(View.VISIBLE);
          if (HomeConstants.isUser()) {
            holder.binding.watchButton.setVisibility(View.VISIBLE);
            holder.binding.playIcon.setVisibility(View.GONE);
          }
        } else {
          Glide.with(mContext).load(R.drawable.ic_support).into(holder.binding.playIcon);
          holder.binding.playIcon.setVisibility(View.VISIBLE);
        }
        holder.binding.videoPlayIcon.getRoot()
            .setVisibility(View.VISIBLE);
      }
    }
    // The lambda captures the position and model at bind time, so a click reports those values
    // even if the list has shifted without a rebind.
    holder.itemView.setOnClickListener(view -> handleVideoItemClick(position, videoModel, view));
  }

  private void handleVideoItemClick(int position, VideoModel videoModel, View v) {
    // With no handler, row clicks do nothing.
    if (videoListAdapterClickHandler != null) {
      videoListAdapterClickHandler.onVideoItemClick(position, videoModel);
    }
  }

  @Override public int getItemCount() {
    return videoModelArrayList.size();
  }

  @SuppressLint("NotifyDataSetChanged")
  public void addAll(ArrayList<VideoModel> videos) {
    videoModelArrayList.addAll(videos);
    notifyDataSetChanged();
  }

  @SuppressLint("NotifyDataSetChanged")
  public void clear() {
    videoModelArrayList.clear();
    notifyDataSetChanged();
  }

  /** Shows these videos instead of the current ones (none when null). */
  @SuppressLint("NotifyDataSetChanged")
  public void updateData(java.util.List<VideoModel> videos) {
    // Clearing first makes this a replace, not an append like addAll.
    videoModelArrayList.clear();
    if (videos != null) {
      videoModelArrayList.addAll(videos);
    }
    notifyDataSetChanged();
  }
}
