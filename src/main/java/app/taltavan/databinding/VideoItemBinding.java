package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

/**
 * Typed references to the views of the video_item layout, resolved once in bind.
 */
public final class VideoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final ImageView videoPreviewV1;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final TextView watched;

  @NonNull
  public final Button watchButton;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView videoPreview;

  @NonNull
  public final VideoPlayIconBinding videoPlayIcon;

  private VideoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView videoTitle, @NonNull ImageView videoPreviewV1, @NonNull FrameLayout previewLayout, @NonNull TextView watched, @NonNull Button watchButton, @NonNull ImageView playIcon, @NonNull ImageView videoPreview, @NonNull VideoPlayIconBinding videoPlayIcon) {
    this.rootView = rootView;
    this.videoTitle = videoTitle;
    this.videoPreviewV1 = videoPreviewV1;
    this.previewLayout = previewLayout;
    this.watched = watched;
    this.watchButton = watchButton;
    this.playIcon = playIcon;
    this.videoPreview = videoPreview;
    this.videoPlayIcon = videoPlayIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated video_item hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdResources.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = IdResources.videoPreviewV1;
      ImageView videoPreviewV1 = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewV1 == null) {
        break missingId;
      }

      id = IdResources.previewLayout;
      FrameLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = IdResources.watched;
      TextView watched = ViewBindings.findChildViewById(rootView, id);
      if (watched == null) {
        break missingId;
      }

      id = IdResources.watchButton;
      Button watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      id = IdResources.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = IdResources.videoPreview;
      ImageView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      id = IdResources.videoPlayIcon;
      View videoPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayIcon == null) {
        break missingId;
      }
      VideoPlayIconBinding binding_videoPlayIcon = VideoPlayIconBinding.bind(videoPlayIcon);

      return new VideoItemBinding((LinearLayout) rootView, videoTitle, videoPreviewV1, previewLayout, watched, watchButton, playIcon, videoPreview, binding_videoPlayIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
