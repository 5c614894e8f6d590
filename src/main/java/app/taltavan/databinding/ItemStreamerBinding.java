/*
 * Gives typed, non-null access to the eight views of the item_streamer layout: an ImageView, four
 * TextViews for name, status, rate and interest, and three more TextViews held as videoBtn,
 * audioBtn and messageBtn. inflate creates the LinearLayout root and always passes it to bind,
 * which is also the entry point for roots inflated elsewhere. bind resolves every view up front,
 * so a binding exists only when all eight are present; otherwise it fails with the resource name
 * of the first absent view.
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
 * Typed references to the views of the item_streamer layout, resolved once in bind.
 */
public final class ItemStreamerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView profilePic;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView interestText;

  @NonNull
  public final TextView videoBtn;

  @NonNull
  public final TextView audioBtn;

  @NonNull
  public final TextView messageBtn;

  private ItemStreamerBinding(@NonNull LinearLayout rootView, @NonNull ImageView profilePic, @NonNull TextView name, @NonNull TextView statusText, @NonNull TextView rateText, @NonNull TextView interestText, @NonNull TextView videoBtn, @NonNull TextView audioBtn, @NonNull TextView messageBtn) {
    this.rootView = rootView;
    this.profilePic = profilePic;
    this.name = name;
    this.statusText = statusText;
    this.rateText = rateText;
    this.interestText = interestText;
    this.videoBtn = videoBtn;
    this.audioBtn = audioBtn;
    this.messageBtn = messageBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStreamerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStreamerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false but a parent still lets the root take layout params from
    // that parent; the addView below then attaches it, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_streamer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated item_streamer hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static ItemStreamerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id on
    // the view that was not found; lookups run in declaration order, so with several views absent
    // only the earliest is reported, for example profilePic rather than name when both are
    // missing.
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

      id = IdResources.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = IdResources.rateText;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = IdResources.interestText;
      TextView interestText = ViewBindings.findChildViewById(rootView, id);
      if (interestText == null) {
        break missingId;
      }

      id = IdResources.videoBtn;
      TextView videoBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoBtn == null) {
        break missingId;
      }

      id = IdResources.audioBtn;
      TextView audioBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioBtn == null) {
        break missingId;
      }

      id = IdResources.messageBtn;
      TextView messageBtn = ViewBindings.findChildViewById(rootView, id);
      if (messageBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new ItemStreamerBinding((LinearLayout) rootView, profilePic, name, statusText, rateText, interestText, videoBtn, audioBtn, messageBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
