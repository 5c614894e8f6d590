/*
 * Gives typed handles to the two required views of the activity_chat layout, whose root is a
 * LinearLayout. The inflate overloads always finish in bind. bind searches under the root for
 * chatTitle and then messages, and builds the instance only if both exist. The first missing id
 * ends the search and is reported.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

/**
 * Typed references to the views of the activity_chat layout, resolved once in bind.
 */
public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatTitle;

  @NonNull
  public final LinearLayout messages;

  /**
   * Only bind calls this, so neither view argument can be null here.
   */
  private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull TextView chatTitle, @NonNull LinearLayout messages) {
    this.rootView = rootView;
    this.chatTitle = chatTitle;
    this.messages = messages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the root itself. The optional addView then
    // attaches it, so bind always receives the layout's own root.
    View root = inflater.inflate(LayoutIds.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated activity_chat hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the return and falls through to the throw, with id
    // still naming the view that was not found.
    missingId: {
      id = IdResources.chatTitle;
      TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      id = IdResources.messages;
      LinearLayout messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a LinearLayout,
      // even when both children exist.
      return new ActivityChatBinding((LinearLayout) rootView, chatTitle, messages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
