/*
 * Wraps the price_surge_dialog layout: a LinearLayout root with title, message and timer TextViews
 * plus continue and cancel-call buttons. The short inflate overload passes a null parent. The long
 * one inflates detached and adds the root to the parent by hand. Both hand the root to bind, which
 * resolves the five views in a fixed order and builds the binding only when all of them are
 * present.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

/**
 * Typed references to the views of the price_surge_dialog layout, resolved once in bind.
 */
public final class PriceSurgeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTimer;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnCancelCall;

  /**
   * Reached only from bind, once all five views have been found.
   */
  private PriceSurgeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitle, @NonNull TextView dialogMessage, @NonNull TextView dialogTimer, @NonNull Button btnContinue, @NonNull Button btnCancelCall) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.dialogMessage = dialogMessage;
    this.dialogTimer = dialogTimer;
    this.btnContinue = btnContinue;
    this.btnCancelCall = btnCancelCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceSurgeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceSurgeDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root. With attachToRoot true it
    // would return parent instead, and bind would search the wrong view.
    View root = inflater.inflate(LayoutIds.price_surge_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated price_surge_dialog hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static PriceSurgeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id. The lookups
    // stop at the first miss, so only one missing view is reported even if several are absent.
    missingId: {
      id = IdResources.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = IdResources.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = IdResources.dialog_timer;
      TextView dialogTimer = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimer == null) {
        break missingId;
      }

      id = IdResources.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = IdResources.btn_cancel_call;
      Button btnCancelCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelCall == null) {
        break missingId;
      }

      return new PriceSurgeDialogBinding((LinearLayout) rootView, dialogTitle, dialogMessage, dialogTimer, btnContinue, btnCancelCall);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
