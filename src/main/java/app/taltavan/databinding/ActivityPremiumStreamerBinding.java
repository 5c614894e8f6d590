/*
 * Gives typed handles to the five required views of the activity_premium_streamer layout under a
 * LinearLayout root. Callers use either inflate overload, both of which end in bind, or call bind
 * on a root they inflated themselves. bind looks up toolbar, title, chooseLanguage, swipeRefresh
 * and rv in that order and builds the instance only when none is missing. The first missing view
 * stops the search and is reported by resource name.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

/**
 * Typed references to the views of the activity_premium_streamer layout, resolved once in bind.
 */
public final class ActivityPremiumStreamerBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, which returns it with its concrete LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView chooseLanguage;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView rv;

  /**
   * Only bind reaches this constructor, with all five views already checked for null.
   */
  private ActivityPremiumStreamerBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView title, @NonNull TextView chooseLanguage, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.chooseLanguage = chooseLanguage;
    this.swipeRefresh = swipeRefresh;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumStreamerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumStreamerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the inflater hands back the inflated root itself. With
    // attachToParent true, the code adds that root to the parent afterwards, and the parent must
    // then be non-null.
    View root = inflater.inflate(LayoutIds.activity_premium_streamer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated activity_premium_streamer hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static ActivityPremiumStreamerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup is cast to the androidx Toolbar. A platform android.widget.Toolbar under this
      // id would fail that cast at assignment.
      id = IdResources.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdResources.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = IdResources.chooseLanguage;
      TextView chooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (chooseLanguage == null) {
        break missingId;
      }

      id = IdResources.swipeRefresh;
      // swipeRefresh and rv are looked up separately from the root, so finding rv does not depend
      // on where it sits relative to swipeRefresh in the hierarchy.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = IdResources.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Executes only when all five lookups returned non-null. The cast assumes the root view is a
      // LinearLayout.
      return new ActivityPremiumStreamerBinding((LinearLayout) rootView, toolbar, title, chooseLanguage, swipeRefresh, rv);
    }
    // id still holds the last id assigned before the break. For example, if swipeRefresh is
    // absent, the message carries the name of IdResources.swipeRefresh and rv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
