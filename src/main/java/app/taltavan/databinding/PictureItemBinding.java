/*
 * Inflates or wraps the picture_item layout and holds its FrameLayout root plus two ImageViews
 * found by id. Both inflate overloads end in bind, which does every lookup and the root cast.
 * Because the constructor is private and bind calls it only after all lookups succeed, a binding
 * never holds a null view. Callers then use the public fields and getRoot.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

/**
 * Typed references to the views of the picture_item layout, resolved once in bind.
 */
public final class PictureItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView pictureImageView;

  @NonNull
  public final ImageView deleteButton;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private PictureItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView pictureImageView, @NonNull ImageView deleteButton) {
    this.rootView = rootView;
    this.pictureImageView = pictureImageView;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout parameters. Attaching is done by
    // hand below, so the returned view is the layout root itself rather than parent.
    View root = inflater.inflate(LayoutIds.picture_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated picture_item hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static PictureItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id most recently tried, so a break leaves it naming the first view that
    // was not found.
    missingId: {
      id = IdResources.pictureImageView;
      ImageView pictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (pictureImageView == null) {
        break missingId;
      }

      id = IdResources.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a FrameLayout.
      return new PictureItemBinding((FrameLayout) rootView, pictureImageView, deleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
