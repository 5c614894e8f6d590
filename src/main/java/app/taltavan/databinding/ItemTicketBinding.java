/*
 * Holds the three TextViews of the item_ticket layout, topic, description and status, under a
 * LinearLayout root. inflate builds the hierarchy and hands it to bind, and bind can also be
 * called on a root inflated elsewhere. All three views are looked up once, in that order, and the
 * binding is created only when each one is found.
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
 * Typed references to the views of the item_ticket layout, resolved once in bind.
 */
public final class ItemTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketTopic;

  @NonNull
  public final TextView ticketDescription;

  @NonNull
  public final TextView ticketStatus;

  private ItemTicketBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketTopic, @NonNull TextView ticketDescription, @NonNull TextView ticketStatus) {
    this.rootView = rootView;
    this.ticketTopic = ticketTopic;
    this.ticketDescription = ticketDescription;
    this.ticketStatus = ticketStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated item_ticket hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup lands after this block with id still set to that view's id,
    // which is how the thrown message can name it; for example a layout lacking ticketDescription
    // fails at the second check and ticketStatus is never searched.
    missingId: {
      id = IdResources.ticketTopic;
      TextView ticketTopic = ViewBindings.findChildViewById(rootView, id);
      if (ticketTopic == null) {
        break missingId;
      }

      id = IdResources.ticketDescription;
      TextView ticketDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketDescription == null) {
        break missingId;
      }

      id = IdResources.ticketStatus;
      TextView ticketStatus = ViewBindings.findChildViewById(rootView, id);
      if (ticketStatus == null) {
        break missingId;
      }

      return new ItemTicketBinding((LinearLayout) rootView, ticketTopic, ticketDescription, ticketStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
