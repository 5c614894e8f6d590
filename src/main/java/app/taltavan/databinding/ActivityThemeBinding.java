/*
 * Gives typed access to the theme screen from activity_theme: a LinearLayout root plus a toolbar
 * title, a balance row and its text, three image views and three RecyclerViews. inflate creates
 * the view tree and passes its root to bind. bind resolves the nine children by id one after
 * another and stops at the first absent one, throwing with its resource name; if all are found it
 * hands them to the private constructor. The resulting fields never change after construction.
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
 * Typed references to the views of the activity_theme layout, resolved once in bind.
 */
public final class ActivityThemeBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to LinearLayout, so the layout's top element
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout homeBalanceParent;

  @NonNull
  public final TextView userBalanceLeft;

  @NonNull
  public final ImageView othersProfileThemeOne;

  @NonNull
  public final ImageView othersProfileThemeTwo;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final RecyclerView sidebarRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called only from bind, after every lookup has succeeded; it stores the views without checking
   * them again.
   */
  private ActivityThemeBinding(@NonNull LinearLayout rootView, @NonNull TextView toolbarTitle, @NonNull LinearLayout homeBalanceParent, @NonNull TextView userBalanceLeft, @NonNull ImageView othersProfileThemeOne, @NonNull ImageView othersProfileThemeTwo, @NonNull ImageView bannerImage, @NonNull RecyclerView tagRecyclerView, @NonNull RecyclerView sidebarRecyclerView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
    this.homeBalanceParent = homeBalanceParent;
    this.userBalanceLeft = userBalanceLeft;
    this.othersProfileThemeOne = othersProfileThemeOne;
    this.othersProfileThemeTwo = othersProfileThemeTwo;
    this.bannerImage = bannerImage;
    this.tagRecyclerView = tagRecyclerView;
    this.sidebarRecyclerView = sidebarRecyclerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller receives a detached root whose layout_
    // attributes are not yet applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false but with a real parent still lets the inflater derive
    // LayoutParams from the parent. The explicit addView then attaches the root, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated activity_theme hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static ActivityThemeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, so when several views are absent only the earliest is
    // reported; for example, with both bannerImage and recyclerView absent, the message names
    // bannerImage.
    missingId: {
      id = IdResources.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = IdResources.homeBalanceParent;
      LinearLayout homeBalanceParent = ViewBindings.findChildViewById(rootView, id);
      if (homeBalanceParent == null) {
        break missingId;
      }

      id = IdResources.userBalanceLeft;
      TextView userBalanceLeft = ViewBindings.findChildViewById(rootView, id);
      if (userBalanceLeft == null) {
        break missingId;
      }

      id = IdResources.othersProfileThemeOne;
      ImageView othersProfileThemeOne = ViewBindings.findChildViewById(rootView, id);
      if (othersProfileThemeOne == null) {
        break missingId;
      }

      id = IdResources.othersProfileThemeTwo;
      ImageView othersProfileThemeTwo = ViewBindings.findChildViewById(rootView, id);
      if (othersProfileThemeTwo == null) {
        break missingId;
      }

      id = IdResources.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = IdResources.tagRecyclerView;
      // Assigning the generic result to a RecyclerView inserts a cast, so a view with this id of
      // another type throws ClassCastException here instead of being treated as absent.
      RecyclerView tagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      id = IdResources.sidebarRecyclerView;
      RecyclerView sidebarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sidebarRecyclerView == null) {
        break missingId;
      }

      id = IdResources.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityThemeBinding((LinearLayout) rootView, toolbarTitle, homeBalanceParent, userBalanceLeft, othersProfileThemeOne, othersProfileThemeTwo, bannerImage, tagRecyclerView, sidebarRecyclerView, recyclerView);
    }
    // Converts the last tried id into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
