/*
 * Wraps the theme_listing layout in a LinearLayout root. It holds a LinearLayout toolbar, a back
 * button, a title, a balance container, a wallet icon, balance text, ImageViews
 * othersProfileThemeOne and othersProfileThemeTwo, a banner image, a RecyclerView and a
 * noDataFound TextView. Both inflate overloads route the root to bind, which resolves the eleven
 * ids in that order and stops at the first one not found. On success it returns a binding whose
 * public final fields give callers direct access to each view.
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
 * Typed references to the views of the theme_listing layout, resolved once in bind.
 */
public final class ThemeListingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout, not a Toolbar widget. bind's lookup casts to LinearLayout, so the view at
   * this id must be one or a subclass.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout homeBalanceParent;

  @NonNull
  public final ImageView walletIcon;

  @NonNull
  public final TextView userBalanceLeft;

  @NonNull
  public final ImageView othersProfileThemeOne;

  @NonNull
  public final ImageView othersProfileThemeTwo;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView noDataFound;

  /**
   * Private; bind is the only caller and passes it eleven views already checked for null.
   */
  private ThemeListingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbar, @NonNull ImageView backButton, @NonNull TextView toolbarTitle, @NonNull LinearLayout homeBalanceParent, @NonNull ImageView walletIcon, @NonNull TextView userBalanceLeft, @NonNull ImageView othersProfileThemeOne, @NonNull ImageView othersProfileThemeTwo, @NonNull ImageView bannerImage, @NonNull RecyclerView recyclerView, @NonNull TextView noDataFound) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.toolbarTitle = toolbarTitle;
    this.homeBalanceParent = homeBalanceParent;
    this.walletIcon = walletIcon;
    this.userBalanceLeft = userBalanceLeft;
    this.othersProfileThemeOne = othersProfileThemeOne;
    this.othersProfileThemeTwo = othersProfileThemeTwo;
    this.bannerImage = bannerImage;
    this.recyclerView = recyclerView;
    this.noDataFound = noDataFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeListingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's own layout parameters from the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeListingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, so the result is the layout root. Attaching through
    // inflate would return parent, and bind would then search parent.
    View root = inflater.inflate(LayoutIds.theme_listing, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated theme_listing hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static ThemeListingBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id set to the lookup that just failed, so the code after the block names
    // exactly that view; later ids are not searched.
    missingId: {
      id = IdResources.toolbar;
      // The assignment casts the found view. A view of another class at the id throws
      // ClassCastException instead of the missing-view exception.
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdResources.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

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

      id = IdResources.walletIcon;
      ImageView walletIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletIcon == null) {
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

      id = IdResources.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = IdResources.noDataFound;
      TextView noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      // All eleven children are non-null here. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ThemeListingBinding((LinearLayout) rootView, toolbar, backButton, toolbarTitle, homeBalanceParent, walletIcon, userBalanceLeft, othersProfileThemeOne, othersProfileThemeTwo, bannerImage, recyclerView, noDataFound);
    }
    // Example: with bannerImage and noDataFound both absent, bannerImage is tried first, so the
    // message names bannerImage only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
