/*
 * Wraps the profile_item layout: a FrameLayout root with picture, delete and add ImageViews and a
 * TextView held in the field main. inflate creates the hierarchy without attaching it, adds it to
 * the parent only when asked, and always passes it to bind. bind checks the four ids in the order
 * picture, delete, add, main.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

/**
 * Typed references to the views of the profile_item layout, resolved once in bind.
 */
public final class ProfileItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView pictureImageView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final TextView main;

  /**
   * Only bind calls this, so every field is the view found under the given root.
   */
  private ProfileItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView pictureImageView, @NonNull ImageView deleteButton, @NonNull ImageView addButton, @NonNull TextView main) {
    this.rootView = rootView;
    this.pictureImageView = pictureImageView;
    this.deleteButton = deleteButton;
    this.addButton = addButton;
    this.main = main;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only provides layout parameters; the addView call below does the
    // attaching.
    View root = inflater.inflate(LayoutIds.profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated profile_item hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static ProfileItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early on the first null lookup. Its last statement returns, so the
    // code after the block runs only after a break.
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

      id = IdResources.addButton;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = IdResources.main;
      TextView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, even when all four
      // children exist.
      return new ProfileItemBinding((FrameLayout) rootView, pictureImageView, deleteButton, addButton, main);
    }
    // Example: if deleteButton is absent, id still holds IdResources.deleteButton and the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
