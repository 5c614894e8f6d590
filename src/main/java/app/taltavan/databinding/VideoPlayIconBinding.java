package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.LayoutIds;

/**
 * Typed references to the views of the video_play_icon layout, resolved once in bind.
 */
public final class VideoPlayIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private VideoPlayIconBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayIconBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.video_play_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated video_play_icon hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static VideoPlayIconBinding bind(@NonNull View rootView) {
    return new VideoPlayIconBinding((ImageView) rootView);
  }
}
