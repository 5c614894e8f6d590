/*
 * Gives typed access to the bottom_sheet layout: a LinearLayout root with a user picture, a level
 * text, a title text, an image named crossBtn and two buttons, acceptCohostBtn and
 * rejectCohostBtn. inflate inflates the layout and passes the root to bind, which finds the six
 * children by id in a fixed order. The first absent id stops the search and is reported in a
 * NullPointerException; otherwise the private constructor receives all six.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

/**
 * Typed references to the views of the bottom_sheet layout, resolved once in bind.
 */
public final class BottomSheetBinding implements ViewBinding {
  /**
   * Holds bind's argument cast to LinearLayout; any other top element makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView userPic;

  @NonNull
  public final TextView userLevel;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final ImageView crossBtn;

  @NonNull
  public final Button acceptCohostBtn;

  @NonNull
  public final Button rejectCohostBtn;

  private BottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView userPic, @NonNull TextView userLevel, @NonNull TextView titleTxt, @NonNull ImageView crossBtn, @NonNull Button acceptCohostBtn, @NonNull Button rejectCohostBtn) {
    this.rootView = rootView;
    this.userPic = userPic;
    this.userLevel = userLevel;
    this.titleTxt = titleTxt;
    this.crossBtn = crossBtn;
    this.acceptCohostBtn = acceptCohostBtn;
    this.rejectCohostBtn = rejectCohostBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for LayoutParams here. addView is called explicitly and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated bottom_sheet hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the message: if userPic is present but userLevel is not, the search stops
    // at the second lookup and the exception names userLevel.
    missingId: {
      id = IdResources.userPic;
      ImageView userPic = ViewBindings.findChildViewById(rootView, id);
      if (userPic == null) {
        break missingId;
      }

      id = IdResources.userLevel;
      TextView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = IdResources.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = IdResources.crossBtn;
      ImageView crossBtn = ViewBindings.findChildViewById(rootView, id);
      if (crossBtn == null) {
        break missingId;
      }

      id = IdResources.acceptCohostBtn;
      // Typed as Button, so a view with this id of another class fails the inserted cast with
      // ClassCastException.
      Button acceptCohostBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptCohostBtn == null) {
        break missingId;
      }

      id = IdResources.rejectCohostBtn;
      Button rejectCohostBtn = ViewBindings.findChildViewById(rootView, id);
      if (rejectCohostBtn == null) {
        break missingId;
      }

      return new BottomSheetBinding((LinearLayout) rootView, userPic, userLevel, titleTxt, crossBtn, acceptCohostBtn, rejectCohostBtn);
    }
    // Resolves the failing numeric id to its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
