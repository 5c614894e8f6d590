/*
 * Holds typed references to the toolbar, button, RecyclerView and SwipeRefreshLayout of the
 * tickets_activity layout, and exposes the LinearLayout root through getRoot. The inflate
 * overloads build the hierarchy and pass its root to bind. bind resolves the four views in order
 * and throws on the first one that is missing. Calling bind directly works for a hierarchy
 * inflated elsewhere.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

/**
 * Typed references to the views of the tickets_activity layout, resolved once in bind.
 */
public final class TicketsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button createTicket;

  @NonNull
  public final RecyclerView myTicketsRv;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private TicketsActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull Button createTicket, @NonNull RecyclerView myTicketsRv, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.createTicket = createTicket;
    this.myTicketsRv = myTicketsRv;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root even when a parent is
    // given. The parent only supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(LayoutIds.tickets_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated tickets_activity hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static TicketsActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after any break it holds the id of the view that
    // was not found.
    missingId: {
      id = IdResources.toolbar;
      // Toolbar here is the androidx appcompat class. The generic lookup casts on assignment, so a
      // view of another type under this id throws ClassCastException rather than taking the break.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdResources.createTicket;
      Button createTicket = ViewBindings.findChildViewById(rootView, id);
      if (createTicket == null) {
        break missingId;
      }

      id = IdResources.myTicketsRv;
      RecyclerView myTicketsRv = ViewBindings.findChildViewById(rootView, id);
      if (myTicketsRv == null) {
        break missingId;
      }

      id = IdResources.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Built only after all four lookups returned non-null. The root must be a LinearLayout, or
      // the cast throws.
      return new TicketsActivityBinding((LinearLayout) rootView, toolbar, createTicket, myTicketsRv, swipeRefresh);
    }
    // Reached only through a break. It reports the first missing view by its resource name, and
    // the lookups after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
