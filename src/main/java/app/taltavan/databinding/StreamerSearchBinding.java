/*
 * Wraps the streamer_search layout: a LinearLayout root with a back ImageView, an EditText and a
 * RecyclerView. The inflate overloads create the tree without attaching it, add it to the parent
 * only when asked, and delegate to bind. bind looks the three children up in order and builds the
 * binding only if all of them exist.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

/**
 * Typed references to the views of the streamer_search layout, resolved once in bind.
 */
public final class StreamerSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final EditText searchBoxET;

  @NonNull
  public final RecyclerView searchedItemRv;

  /**
   * Used only by bind, so every instance carries three resolved children.
   */
  private StreamerSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn, @NonNull EditText searchBoxET, @NonNull RecyclerView searchedItemRv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.searchBoxET = searchBoxET;
    this.searchedItemRv = searchedItemRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamerSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false means the returned view is the layout root; parent only lends layout
    // parameters.
    View root = inflater.inflate(LayoutIds.streamer_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated streamer_search hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static StreamerSearchBinding bind(@NonNull View rootView) {
    int id;
    // Example: if searchBoxET is absent, backBtn is found, the second lookup breaks, and the
    // exception names searchBoxET. searchedItemRv is never searched for.
    missingId: {
      id = IdResources.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = IdResources.searchBoxET;
      EditText searchBoxET = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxET == null) {
        break missingId;
      }

      id = IdResources.searchedItemRv;
      RecyclerView searchedItemRv = ViewBindings.findChildViewById(rootView, id);
      if (searchedItemRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new StreamerSearchBinding((LinearLayout) rootView, backBtn, searchBoxET, searchedItemRv);
    }
    // getResourceName converts the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
