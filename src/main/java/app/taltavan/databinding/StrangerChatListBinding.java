/*
 * Wraps the stranger_chat_list layout: a LinearLayout root holding a Toolbar, a framework
 * SearchView, a RecyclerView, a SwipeRefreshLayout, a ProgressBar and a TextView. Both inflate
 * overloads hand the root, detached or attached by hand, to bind. bind resolves the six ids in
 * that order and returns a binding only when every one is found. Otherwise it throws a
 * NullPointerException with the first missing id.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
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
 * Typed references to the views of the stranger_chat_list layout, resolved once in bind.
 */
public final class StrangerChatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * toolbar is the AppCompat Toolbar, while searchView is the framework android.widget.SearchView.
   * bind casts each found view, so the layout must use those classes or their subclasses, or a
   * ClassCastException results.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView taskRecyclerView;

  @NonNull
  public final SwipeRefreshLayout taskRefreshLayout;

  @NonNull
  public final ProgressBar taskProgress;

  @NonNull
  public final TextView refreshTv;

  /**
   * Private; it only stores references and runs after bind has found all six views.
   */
  private StrangerChatListBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull SearchView searchView, @NonNull RecyclerView taskRecyclerView, @NonNull SwipeRefreshLayout taskRefreshLayout, @NonNull ProgressBar taskProgress, @NonNull TextView refreshTv) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchView = searchView;
    this.taskRecyclerView = taskRecyclerView;
    this.taskRefreshLayout = taskRefreshLayout;
    this.taskProgress = taskProgress;
    this.refreshTv = refreshTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrangerChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrangerChatListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, which is what
    // bind expects.
    View root = inflater.inflate(LayoutIds.stranger_chat_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated stranger_chat_list hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static StrangerChatListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null; id keeps the id of that failed lookup
    // for the message below.
    missingId: {
      id = IdResources.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdResources.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = IdResources.taskRecyclerView;
      RecyclerView taskRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taskRecyclerView == null) {
        break missingId;
      }

      id = IdResources.taskRefreshLayout;
      SwipeRefreshLayout taskRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskRefreshLayout == null) {
        break missingId;
      }

      id = IdResources.taskProgress;
      ProgressBar taskProgress = ViewBindings.findChildViewById(rootView, id);
      if (taskProgress == null) {
        break missingId;
      }

      id = IdResources.refreshTv;
      TextView refreshTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshTv == null) {
        break missingId;
      }

      // Every child is known to be non-null here. The root cast still throws ClassCastException if
      // the root is not a LinearLayout.
      return new StrangerChatListBinding((LinearLayout) rootView, toolbar, searchView, taskRecyclerView, taskRefreshLayout, taskProgress, refreshTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
