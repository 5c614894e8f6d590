/*
 * Wraps the reason_bottom_sheet layout: a LinearLayout root, a plain View held in back, and seven
 * MaterialButtons numbered one to seven. Both inflate overloads build the view tree detached, add
 * it to the parent only when asked, and pass it to bind. bind resolves the eight ids from back
 * through mbReason7 and either constructs the binding or throws naming the first id not found.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;
import com.google.android.material.button.MaterialButton;

/**
 * Typed references to the views of the reason_bottom_sheet layout, resolved once in bind.
 */
public final class ReasonBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so any view class at this id is accepted without a cast failure.
   */
  @NonNull
  public final View back;

  @NonNull
  public final MaterialButton mbReason1;

  @NonNull
  public final MaterialButton mbReason2;

  @NonNull
  public final MaterialButton mbReason3;

  @NonNull
  public final MaterialButton mbReason4;

  @NonNull
  public final MaterialButton mbReason5;

  @NonNull
  public final MaterialButton mbReason6;

  @NonNull
  public final MaterialButton mbReason7;

  /**
   * Called only from bind with all eight children found, so no field is ever null.
   */
  private ReasonBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull View back, @NonNull MaterialButton mbReason1, @NonNull MaterialButton mbReason2, @NonNull MaterialButton mbReason3, @NonNull MaterialButton mbReason4, @NonNull MaterialButton mbReason5, @NonNull MaterialButton mbReason6, @NonNull MaterialButton mbReason7) {
    this.rootView = rootView;
    this.back = back;
    this.mbReason1 = mbReason1;
    this.mbReason2 = mbReason2;
    this.mbReason3 = mbReason3;
    this.mbReason4 = mbReason4;
    this.mbReason5 = mbReason5;
    this.mbReason6 = mbReason6;
    this.mbReason7 = mbReason7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasonBottomSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the result is the layout root itself; addView below attaches it
    // when requested.
    View root = inflater.inflate(LayoutIds.reason_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated reason_bottom_sheet hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static ReasonBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it identifies the view just searched
    // for. Every path out of the block assigns id first, which is why the compiler accepts its use
    // afterwards.
    missingId: {
      id = IdResources.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = IdResources.mbReason1;
      // Each MaterialButton lookup casts the found view. A view of another class at the id throws
      // ClassCastException rather than the missing-view exception.
      MaterialButton mbReason1 = ViewBindings.findChildViewById(rootView, id);
      if (mbReason1 == null) {
        break missingId;
      }

      id = IdResources.mbReason2;
      MaterialButton mbReason2 = ViewBindings.findChildViewById(rootView, id);
      if (mbReason2 == null) {
        break missingId;
      }

      id = IdResources.mbReason3;
      MaterialButton mbReason3 = ViewBindings.findChildViewById(rootView, id);
      if (mbReason3 == null) {
        break missingId;
      }

      id = IdResources.mbReason4;
      MaterialButton mbReason4 = ViewBindings.findChildViewById(rootView, id);
      if (mbReason4 == null) {
        break missingId;
      }

      id = IdResources.mbReason5;
      MaterialButton mbReason5 = ViewBindings.findChildViewById(rootView, id);
      if (mbReason5 == null) {
        break missingId;
      }

      id = IdResources.mbReason6;
      MaterialButton mbReason6 = ViewBindings.findChildViewById(rootView, id);
      if (mbReason6 == null) {
        break missingId;
      }

      id = IdResources.mbReason7;
      MaterialButton mbReason7 = ViewBindings.findChildViewById(rootView, id);
      if (mbReason7 == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the inflated root is not a LinearLayout.
      return new ReasonBottomSheetBinding((LinearLayout) rootView, back, mbReason1, mbReason2, mbReason3, mbReason4, mbReason5, mbReason6, mbReason7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
