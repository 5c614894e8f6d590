/*
 * Wraps an inflated ticket_details_sheet hierarchy in an object that holds typed references to its
 * six child views and its LinearLayout root. Either inflate overload builds the hierarchy with the
 * given LayoutInflater and hands the root to bind. bind looks up each required child in a fixed
 * order and fails on the first one it cannot find. It can also be called directly on a hierarchy
 * inflated elsewhere. The references are final, so the lookups happen once per binding, not on
 * every access.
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
 * Typed references to the views of the ticket_details_sheet layout, resolved once in bind.
 */
public final class TicketDetailsSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketTopic;

  @NonNull
  public final TextView ticketCreatedAt;

  @NonNull
  public final TextView ticketDescription;

  @NonNull
  public final ImageView ticketMedia;

  @NonNull
  public final TextView ticketStatus;

  @NonNull
  public final TextView ticketResolution;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * every argument for null.
   */
  private TicketDetailsSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketTopic, @NonNull TextView ticketCreatedAt, @NonNull TextView ticketDescription, @NonNull ImageView ticketMedia, @NonNull TextView ticketStatus, @NonNull TextView ticketResolution) {
    this.rootView = rootView;
    this.ticketTopic = ticketTopic;
    this.ticketCreatedAt = ticketCreatedAt;
    this.ticketDescription = ticketDescription;
    this.ticketMedia = ticketMedia;
    this.ticketStatus = ticketStatus;
    this.ticketResolution = ticketResolution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketDetailsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes on the layout's root tag, and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketDetailsSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach. With attachToRoot true it would return parent
    // instead of the new root, and bind must run on the new root. Attaching is done by hand just
    // below.
    View root = inflater.inflate(LayoutIds.ticket_details_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated ticket_details_sheet hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static TicketDetailsSheetBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below. Since id is set before each
    // lookup, after a break it still names the view that was not found.
    missingId: {
      id = IdResources.ticketTopic;
      TextView ticketTopic = ViewBindings.findChildViewById(rootView, id);
      if (ticketTopic == null) {
        break missingId;
      }

      id = IdResources.ticketCreatedAt;
      // Example: if ticketTopic is found but this lookup returns null, id stays at
      // IdResources.ticketCreatedAt and the message names that resource. The later views are never
      // checked, so only the first missing view is reported.
      TextView ticketCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (ticketCreatedAt == null) {
        break missingId;
      }

      id = IdResources.ticketDescription;
      TextView ticketDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketDescription == null) {
        break missingId;
      }

      id = IdResources.ticketMedia;
      // The result is cast to ImageView on assignment. A view with this id but of another type
      // raises ClassCastException instead of the missing-view error.
      ImageView ticketMedia = ViewBindings.findChildViewById(rootView, id);
      if (ticketMedia == null) {
        break missingId;
      }

      id = IdResources.ticketStatus;
      TextView ticketStatus = ViewBindings.findChildViewById(rootView, id);
      if (ticketStatus == null) {
        break missingId;
      }

      id = IdResources.ticketResolution;
      TextView ticketResolution = ViewBindings.findChildViewById(rootView, id);
      if (ticketResolution == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires the root of the hierarchy
      // to be a LinearLayout.
      return new TicketDetailsSheetBinding((LinearLayout) rootView, ticketTopic, ticketCreatedAt, ticketDescription, ticketMedia, ticketStatus, ticketResolution);
    }
    // getResourceName turns the numeric id back into its package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
