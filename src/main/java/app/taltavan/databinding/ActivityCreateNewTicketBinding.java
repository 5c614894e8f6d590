/*
 * Gives typed handles to the three required views of the activity_create_new_ticket layout under a
 * LinearLayout root. inflate always hands the freshly inflated root to bind. bind searches for
 * topicSpinner, descriptionEt and sendBtn in that order and calls the private constructor only
 * when all three are found. The first id that resolves to null is turned into its resource name
 * and thrown.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

/**
 * Typed references to the views of the activity_create_new_ticket layout, resolved once in bind.
 */
public final class ActivityCreateNewTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner topicSpinner;

  @NonNull
  public final EditText descriptionEt;

  @NonNull
  public final Button sendBtn;

  /**
   * The argument order here must match the call in bind, since all three parameters after the root
   * are distinct types but are passed positionally.
   */
  private ActivityCreateNewTicketBinding(@NonNull LinearLayout rootView, @NonNull Spinner topicSpinner, @NonNull EditText descriptionEt, @NonNull Button sendBtn) {
    this.rootView = rootView;
    this.topicSpinner = topicSpinner;
    this.descriptionEt = descriptionEt;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateNewTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params until
    // the caller attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateNewTicketBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to build layout params here. Attaching, when asked for, is a
    // separate addView, so the returned binding always wraps the inflated root.
    View root = inflater.inflate(LayoutIds.activity_create_new_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated activity_create_new_ticket hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static ActivityCreateNewTicketBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup runs only if every earlier one succeeded, so a layout missing both descriptionEt
    // and sendBtn reports only descriptionEt.
    missingId: {
      id = IdResources.topicSpinner;
      // findChildViewById is generic, and the result is cast to the declared type on assignment. A
      // view with this id that is not a Spinner throws ClassCastException here, not a
      // NullPointerException.
      Spinner topicSpinner = ViewBindings.findChildViewById(rootView, id);
      if (topicSpinner == null) {
        break missingId;
      }

      id = IdResources.descriptionEt;
      EditText descriptionEt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEt == null) {
        break missingId;
      }

      id = IdResources.sendBtn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // All three references are known non-null at this point, which is what the @NonNull fields
      // rely on.
      return new ActivityCreateNewTicketBinding((LinearLayout) rootView, topicSpinner, descriptionEt, sendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
