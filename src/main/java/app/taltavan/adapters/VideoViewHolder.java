/*
 * Row holder for help video items. It keeps the video item binding and caches its title text view,
 * which HelpVideoAdapter sets on every bind.
 */
package app.taltavan.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.taltavan.databinding.VideoItemBinding;

public final class VideoViewHolder
    extends RecyclerView.ViewHolder {

  TextView videoTitle;
  ImageView watch_status;
  VideoItemBinding binding;

  public VideoViewHolder(VideoItemBinding videoItemBinding) {
    super(videoItemBinding.getRoot());
    this.videoTitle = videoItemBinding.videoTitle;
    binding = videoItemBinding;
  }
}
