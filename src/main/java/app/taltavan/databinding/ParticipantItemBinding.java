/*
 * Wraps the participant_item layout, giving typed access to its name TextView and profilePic
 * ImageView. inflate delegates to bind, which checks name first and profilePic second, so a layout
 * missing both reports name.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

/**
 * Typed references to the views of the participant_item layout, resolved once in bind.
 */
public final class ParticipantItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView profilePic;

  private ParticipantItemBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull ImageView profilePic) {
    this.rootView = rootView;
    this.name = name;
    this.profilePic = profilePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; attachment is done separately below and needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.participant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated participant_item hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static ParticipantItemBinding bind(@NonNull View rootView) {
    // Last id attempted; read after the block when a lookup fails.
    int id;
    missingId: {
      id = IdResources.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = IdResources.profilePic;
      ImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; otherwise it fails with a
      // ClassCastException rather than the missing-view error.
      return new ParticipantItemBinding((LinearLayout) rootView, name, profilePic);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
