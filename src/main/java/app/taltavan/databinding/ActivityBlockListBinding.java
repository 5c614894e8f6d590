/*
 * Holds the block list screen's root layout and its back button, empty-state text and list, each
 * looked up once when the layout is bound. Both inflate overloads build the hierarchy unattached
 * and add it to the parent themselves when asked, so every path ends in bind, which checks the
 * three children in order and fails on the first one absent.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

/**
 * Typed references to the views of the activity_block_list layout, resolved once in bind.
 */
public final class ActivityBlockListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView blockedList;

  private ActivityBlockListBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull TextView emptyText, @NonNull RecyclerView blockedList) {
    this.rootView = rootView;
    this.back = back;
    this.emptyText = emptyText;
    this.blockedList = blockedList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which
    // bind needs, while the parent still supplies layout parameters.
    View root = inflater.inflate(LayoutIds.activity_block_list, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated activity_block_list hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static ActivityBlockListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so after a break it names the first missing view for
    // the error message below.
    missingId: {
      id = IdResources.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = IdResources.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = IdResources.blockedList;
      RecyclerView blockedList = ViewBindings.findChildViewById(rootView, id);
      if (blockedList == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a LinearLayout, matching the type getRoot
      // returns.
      return new ActivityBlockListBinding((LinearLayout) rootView, back, emptyText, blockedList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
