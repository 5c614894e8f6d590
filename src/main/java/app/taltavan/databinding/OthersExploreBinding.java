/*
 * Wraps the others_explore layout so callers reach its eight required child views through public
 * final fields instead of repeated lookups. Either inflate overload ends in bind, which looks up
 * each id in a fixed order, stops at the first one not found and throws, and otherwise hands every
 * view to the private constructor in one step. The instance holds only these references, so it
 * reflects whatever hierarchy it was bound to.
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
 * Typed references to the views of the others_explore layout, resolved once in bind.
 */
public final class OthersExploreBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; bind casts the passed view to LinearLayout, so a layout whose top
   * element is another type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView othersProfileThemeOne;

  @NonNull
  public final ImageView othersProfileThemeTwo;

  @NonNull
  public final LinearLayout balanceParent;

  @NonNull
  public final TextView userBalanceLeft;

  @NonNull
  public final TextView exploreAppText;

  @NonNull
  public final RecyclerView exploreTagList;

  @NonNull
  public final TextView vwOtherFunc;

  @NonNull
  public final TextView vwOtherFuncOther;

  /**
   * Private, so the only way to get an instance is through bind, which has already found every
   * argument and confirmed it is non-null.
   */
  private OthersExploreBinding(@NonNull LinearLayout rootView, @NonNull ImageView othersProfileThemeOne, @NonNull ImageView othersProfileThemeTwo, @NonNull LinearLayout balanceParent, @NonNull TextView userBalanceLeft, @NonNull TextView exploreAppText, @NonNull RecyclerView exploreTagList, @NonNull TextView vwOtherFunc, @NonNull TextView vwOtherFuncOther) {
    this.rootView = rootView;
    this.othersProfileThemeOne = othersProfileThemeOne;
    this.othersProfileThemeTwo = othersProfileThemeTwo;
    this.balanceParent = balanceParent;
    this.userBalanceLeft = userBalanceLeft;
    this.exploreAppText = exploreAppText;
    this.exploreTagList = exploreTagList;
    this.vwOtherFunc = vwOtherFunc;
    this.vwOtherFuncOther = vwOtherFuncOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OthersExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to decide where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OthersExploreBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView below lets the inflater use parent for layout params
    // while this method controls attachment; when attachToParent is true, parent must not be null
    // or addView throws.
    View root = inflater.inflate(LayoutIds.others_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated others_explore hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static OthersExploreBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when a lookup breaks out of the labeled block it still holds
    // that id, so the error names exactly the first missing view.
    int id;
    missingId: {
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

      id = IdResources.balanceParent;
      LinearLayout balanceParent = ViewBindings.findChildViewById(rootView, id);
      if (balanceParent == null) {
        break missingId;
      }

      id = IdResources.userBalanceLeft;
      TextView userBalanceLeft = ViewBindings.findChildViewById(rootView, id);
      if (userBalanceLeft == null) {
        break missingId;
      }

      id = IdResources.exploreAppText;
      TextView exploreAppText = ViewBindings.findChildViewById(rootView, id);
      if (exploreAppText == null) {
        break missingId;
      }

      id = IdResources.exploreTagList;
      RecyclerView exploreTagList = ViewBindings.findChildViewById(rootView, id);
      if (exploreTagList == null) {
        break missingId;
      }

      id = IdResources.vwOtherFunc;
      TextView vwOtherFunc = ViewBindings.findChildViewById(rootView, id);
      if (vwOtherFunc == null) {
        break missingId;
      }

      id = IdResources.vwOtherFuncOther;
      TextView vwOtherFuncOther = ViewBindings.findChildViewById(rootView, id);
      if (vwOtherFuncOther == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed.
      return new OthersExploreBinding((LinearLayout) rootView, othersProfileThemeOne, othersProfileThemeTwo, balanceParent, userBalanceLeft, exploreAppText, exploreTagList, vwOtherFunc, vwOtherFuncOther);
    }
    // Reached only through a break; for example, if both theme images and balanceParent are found
    // but userBalanceLeft is not, id is IdResources.userBalanceLeft, the message names that
    // resource, and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
