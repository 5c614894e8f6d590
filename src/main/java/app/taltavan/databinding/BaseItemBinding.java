/*
 * Gives typed access to one base_item row: a LinearLayout root holding a picture, a name, a
 * last-message text and a text named important. inflate builds the row, optionally under a parent.
 * bind looks up the four children by id in order and either constructs the binding or throws with
 * the name of the first absent id.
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
 * Typed references to the views of the base_item layout, resolved once in bind.
 */
public final class BaseItemBinding implements ViewBinding {
  /**
   * Comes from casting bind's argument, so the row's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView profilePic;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView lastMessage;

  @NonNull
  public final TextView important;

  private BaseItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView profilePic, @NonNull TextView name, @NonNull TextView lastMessage, @NonNull TextView important) {
    this.rootView = rootView;
    this.profilePic = profilePic;
    this.name = name;
    this.lastMessage = lastMessage;
    this.important = important;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the row get LayoutParams matching that parent
    // before it is added. addView requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.base_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated base_item hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static BaseItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, with id left on the failing entry for the error path below.
    missingId: {
      id = IdResources.profilePic;
      ImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = IdResources.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = IdResources.lastMessage;
      TextView lastMessage = ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      id = IdResources.important;
      TextView important = ViewBindings.findChildViewById(rootView, id);
      if (important == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new BaseItemBinding((LinearLayout) rootView, profilePic, name, lastMessage, important);
    }
    // Resolves the failing id to its package:id/entry name so the exception says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
