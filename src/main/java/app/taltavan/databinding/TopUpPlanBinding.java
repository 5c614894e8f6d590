/*
 * Gives typed access to the nine views of the top_up_plan layout, whose root is a FrameLayout and
 * which includes a MaterialCardView. Either inflate overload passes the new root to bind. bind
 * resolves the nine ids one by one in a fixed order. At the first id it cannot find, it throws a
 * NullPointerException carrying that id's resource name. The references are final, so one binding
 * serves a given inflated view for as long as it is kept.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed references to the views of the top_up_plan layout, resolved once in bind.
 */
public final class TopUpPlanBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cv;

  @NonNull
  public final ImageView topLayout;

  /**
   * extraParent is found by its own id, separately from extra. bind does not check that one view
   * contains the other.
   */
  @NonNull
  public final LinearLayout extraParent;

  @NonNull
  public final TextView extra;

  @NonNull
  public final TextView finalAmount;

  @NonNull
  public final ImageView plusImg;

  @NonNull
  public final TextView cardCount;

  @NonNull
  public final TextView paytv;

  @NonNull
  public final TextView amount;

  private TopUpPlanBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cv, @NonNull ImageView topLayout, @NonNull LinearLayout extraParent, @NonNull TextView extra, @NonNull TextView finalAmount, @NonNull ImageView plusImg, @NonNull TextView cardCount, @NonNull TextView paytv, @NonNull TextView amount) {
    this.rootView = rootView;
    this.cv = cv;
    this.topLayout = topLayout;
    this.extraParent = extraParent;
    this.extra = extra;
    this.finalAmount = finalAmount;
    this.plusImg = plusImg;
    this.cardCount = cardCount;
    this.paytv = paytv;
    this.amount = amount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpPlanBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false means the returned view is always the top_up_plan root. When attachToParent is
    // true, the root is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.top_up_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated top_up_plan hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static TopUpPlanBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so a break from any of the nine checks leaves id pointing at
    // the view that was missing.
    missingId: {
      id = IdResources.cv;
      // cv is a Material components card. findChildViewById is generic, so a view of another type
      // under this id fails with ClassCastException at this assignment, not with the missing-view
      // error.
      MaterialCardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = IdResources.topLayout;
      ImageView topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = IdResources.extraParent;
      LinearLayout extraParent = ViewBindings.findChildViewById(rootView, id);
      if (extraParent == null) {
        break missingId;
      }

      id = IdResources.extra;
      TextView extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      id = IdResources.finalAmount;
      TextView finalAmount = ViewBindings.findChildViewById(rootView, id);
      if (finalAmount == null) {
        break missingId;
      }

      id = IdResources.plusImg;
      ImageView plusImg = ViewBindings.findChildViewById(rootView, id);
      if (plusImg == null) {
        break missingId;
      }

      id = IdResources.cardCount;
      TextView cardCount = ViewBindings.findChildViewById(rootView, id);
      if (cardCount == null) {
        break missingId;
      }

      id = IdResources.paytv;
      TextView paytv = ViewBindings.findChildViewById(rootView, id);
      if (paytv == null) {
        break missingId;
      }

      id = IdResources.amount;
      // amount is the last id checked. With all nine views found, control falls through to the
      // constructor call.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // The FrameLayout cast assumes the hierarchy passed in has a FrameLayout at its root, as
      // top_up_plan does.
      return new TopUpPlanBinding((FrameLayout) rootView, cv, topLayout, extraParent, extra, finalAmount, plusImg, cardCount, paytv, amount);
    }
    // Example: if cv through plusImg are present but cardCount is absent, id equals
    // IdResources.cardCount here, and paytv and amount are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
